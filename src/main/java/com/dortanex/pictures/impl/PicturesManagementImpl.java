/*
 * Publishes, removes and updates pictures stored as JPA entities, and keeps each subject's ranks
 * in sequence and the pictures cache in step with the stored data. Publishing checks data,
 * subject, content type, dimensions, file size and the per-subject count, in that order. It then
 * fills in a missing rank, persists and flushes the entity, and builds the picture URI from the
 * subject and the generated id. Removal and update resolve pictures from a URI by parsing the id
 * after the last "/". Both then rerank the remaining pictures of the subject and evict changed
 * entries from the cache by picture URI.
 */
package com.dortanex.pictures.impl;

import com.dortanex.pictures.Dimension;
import com.dortanex.pictures.NoPicturesForSubjectException;
import com.dortanex.pictures.NoSubjectProvidedException;
import com.dortanex.pictures.NoSuchPictureException;
import com.dortanex.pictures.PictureTooLargeException;
import com.dortanex.pictures.PicturesManagement;
import com.dortanex.pictures.PublishPictureRequest;
import com.dortanex.pictures.PublishPictureResponse;
import com.dortanex.pictures.RemovePictureRequest;
import com.dortanex.pictures.RemovePictureResponse;
import com.dortanex.pictures.TooManyImagesOfSubjectException;
import com.dortanex.pictures.UnsupportedPictureTypeException;
import com.dortanex.pictures.UpdatePictureRequest;
import com.dortanex.pictures.UpdatePictureResponse;
import com.dortanex.pictures.util.PictureUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Implementation of {@link PicturesManagement}
 *
 */
@Stateless
@Local(PicturesManagement.class)
public class PicturesManagementImpl implements PicturesManagement {
    
    /**
     * Container-injected; setEntityManager lets a caller supply one without injection.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * Holds pictures keyed by picture URI; entries are evicted here when a picture is removed or
     * its image data is replaced.
     */
    @EJB
    PicturesCache picturesCache;
    
    Logger logger = Logger.getLogger(PicturesImpl.class);

    /**
     * See javadoc in interface.
     */

    @Override
    public PublishPictureResponse publishPicture(PublishPictureRequest publishPictureRequest) throws PictureTooLargeException, TooManyImagesOfSubjectException, UnsupportedPictureTypeException, NoSubjectProvidedException{
        logger.debug(this.getClass().getName()+".publishPicture()");
        
        // Missing or empty data ends the call with a null URI instead of an exception. Because
        // this runs first, a request with neither data nor subject also returns null rather than
        // throwing.
        if (publishPictureRequest.getPictureData() == null || publishPictureRequest.getPictureData().getData() == null || publishPictureRequest.getPictureData().getData().length <= 0) {
            return new PublishPictureResponse(null);
        }
        
        // Only null or exactly empty subjects are rejected; a subject of spaces passes.
        if (publishPictureRequest.getSubject() == null || publishPictureRequest.getSubject().equalsIgnoreCase("")) {
            throw new NoSubjectProvidedException();
        }
        
        // The exception carries the given type plus the two accepted types.
        if (publishPictureRequest.getPictureData().getContentType() == null || publishPictureRequest.getPictureData().getContentType().equalsIgnoreCase("")) {
            throw new UnsupportedPictureTypeException(publishPictureRequest.getPictureData().getContentType(), "image/jpeg","image/png");
        }
        // The comparison ignores case, so "IMAGE/PNG" is accepted and stored exactly as sent.
        if (!(publishPictureRequest.getPictureData().getContentType().equalsIgnoreCase("image/jpeg") || publishPictureRequest.getPictureData().getContentType().equalsIgnoreCase("image/png"))) {
            throw new UnsupportedPictureTypeException(publishPictureRequest.getPictureData().getContentType(), "image/jpeg","image/png");
        }

        // The dimensions are computed from these bytes when they are set on the picture two lines
        // below.
        ImageData imageData = new ImageData(publishPictureRequest.getPictureData().getData());
        
        Picture picture = new Picture();
        picture.setImageDataAndCalculateDimensions(imageData);
        picture.setContentType(publishPictureRequest.getPictureData().getContentType());
        // The rank may still be null or invalid here; it is resolved before persisting.
        picture.setRank(publishPictureRequest.getRank()); 
        picture.setSubjectURI(publishPictureRequest.getSubject());
        picture.setPublished(new Date());

        //if all checks (type, size etc.) succeed, save to DB, generate image URI and return it
        
        if (picture.getDimension() == null || picture.getDimension().getHeight() == 0 || picture.getDimension().getWidth() == 0) {
            // A missing or zero dimension is reported as an unsupported type with a null type, not
            // as a size error.
            logger.error("************ SEVER ERROR OCCURRED ADDING PICTURE. ****************** "+publishPictureRequest);
            throw new UnsupportedPictureTypeException(null, "image/jpeg","image/png");
        }
        // Exceeding either the width or the height limit fails. The exception reports the limits,
        // not the picture's actual values.
        if (picture.getDimension().getWidth() > PictureConstants.MAX_PICTURE_WIDTH || picture.getDimension().getHeight() > PictureConstants.MAX_PICTURE_HEIGHT) {
            throw new PictureTooLargeException(new Dimension(PictureConstants.MAX_PICTURE_WIDTH, PictureConstants.MAX_PICTURE_HEIGHT), PictureConstants.MAX_PICTURE_FILE_SIZE);    
        }
        if (picture.getFileSize() > PictureConstants.MAX_PICTURE_FILE_SIZE) {
            throw new PictureTooLargeException(new Dimension(PictureConstants.MAX_PICTURE_WIDTH, PictureConstants.MAX_PICTURE_HEIGHT), PictureConstants.MAX_PICTURE_FILE_SIZE);
        }
        //check if the maximum number of images for the specified subject is already reached
        if (countExistingPicturesForSubject(publishPictureRequest.getSubject()) >= PictureConstants.MAX_PICTURES_PER_SUBJECT) {
            // Rejects when the count already equals the limit, so a subject holds at most
            // MAX_PICTURES_PER_SUBJECT pictures. If the limit is 10 and 10 exist, the 11th is
            // refused.
            throw new TooManyImagesOfSubjectException(publishPictureRequest.getSubject(), PictureConstants.MAX_PICTURES_PER_SUBJECT);
        }
        
        if (picture.getRank() == null || picture.getRank() < 1) { //if rank was not set on request (or is 0 or negative (invalid)), we check what the lowest rank for this Subject is and we set it to this value + 1, making this picture the
            //lowest ranked picture for this subject.
            Query query = entityManager.createNamedQuery("Picture.findLowestRank");
            query.setParameter(1, picture.getSubjectURI());
            // A positive result r gives the new picture rank r+1; for example, 4 gives 5. A null
            // or non-positive result gives rank 1.
            Integer lowestRank = (Integer)query.getSingleResult();
            if (lowestRank != null && lowestRank > 0) {
                picture.setRank(lowestRank+1);
            }
            else {
                logger.warn("No pictures for subject "+picture.getSubjectURI()+" have any rank, storing with rank 1");
                picture.setRank(1);
            }
        }
        
        entityManager.persist(picture);
        entityManager.flush(); //flush so that the id gets generated
        // The URI has the form "picture:<subject>/<id>"; subject "s" with id 45 gives
        // "picture:s/45". Because the entity is managed, setting the URI here is written when the
        // transaction commits.
        if (picture.getId() != null) {
            String pictureURI = PictureUtil.generatePictureURI(publishPictureRequest.getSubject(), picture.getId());
            picture.setPictureURI(pictureURI);
            return new PublishPictureResponse(pictureURI);
        }
        else {
            return new PublishPictureResponse(null);
        }
        
    }

    /**
     * See javadoc in interface.
     */
    @Override
    public RemovePictureResponse removePicture(RemovePictureRequest removePictureRequest) throws NoSuchPictureException, NoPicturesForSubjectException {
        logger.debug(this.getClass().getName()+".removePicture()");
        // Pictures from the URI and from the subject are gathered into one list. If neither is
        // given, the list stays empty and an empty response is returned.
        List<Picture> picturesToRemove = new ArrayList<Picture>();
        if (removePictureRequest.getPicture() != null && !removePictureRequest.getPicture().equalsIgnoreCase("")) {
            // An id that cannot be parsed comes back as 0 and is looked up like any other id.
            Long pictureId = PictureUtil.getPictureIdFromURI(removePictureRequest.getPicture());
            Picture picture = entityManager.find(Picture.class, pictureId);
            if (picture == null) {
                throw new NoSuchPictureException(removePictureRequest.getPicture());
            }
            picturesToRemove.add(picture);
        }
        if (removePictureRequest.getSubject() != null && !removePictureRequest.getSubject().equalsIgnoreCase("")) {
            Query query = entityManager.createNamedQuery("Picture.findBySubjectUri");
            query.setParameter(1, removePictureRequest.getSubject());
            // A subject with no pictures fails the whole call before anything is removed.
            List<Picture> pictures = query.getResultList();
            if (pictures == null || pictures.size() == 0) {
                throw new NoPicturesForSubjectException(removePictureRequest.getSubject());
            }
            picturesToRemove.addAll(pictures);
        }
            
        RemovePictureResponse response = new RemovePictureResponse();
        
        for (Picture picture : picturesToRemove) {
            // The URI is recorded before removal so that the response lists every picture
            // processed.
            response.getPictures().add(picture.getPictureURI());
            entityManager.remove(picture);
            if (picture.getSubjectURI() != null) {
                // Reranking runs once per removed picture, so removing a subject of n pictures
                // queries that subject n times.
                rerankPicturesInSubject(picture.getSubjectURI());
            }
            this.picturesCache.removeFromCache(picture.getPictureURI());
        }

        return response;    
    }

    /**
     * See javadoc in interface.
     */
    @Override
    public UpdatePictureResponse updatePicture(UpdatePictureRequest updatePictureRequest) throws PictureTooLargeException, UnsupportedPictureTypeException, NoSuchPictureException {
        logger.debug(this.getClass().getName()+".updatePicture()");

        Picture picture = null;
        // Set only when new image data arrives; an update of the rank alone leaves the cache entry
        // in place.
        boolean cleanCache = false;
        // A blank URI is reported as a missing picture, with the given value.
        if (updatePictureRequest.getPicture() == null || updatePictureRequest.getPicture().equalsIgnoreCase("")) {
            throw new NoSuchPictureException(updatePictureRequest.getPicture());
        }
        Long pictureId = PictureUtil.getPictureIdFromURI(updatePictureRequest.getPicture());
        picture = entityManager.find(Picture.class, pictureId);
        if (picture == null) {
            throw new NoSuchPictureException(updatePictureRequest.getPicture());
        }
        // Without data, the stored image and content type stay unchanged.
        if (updatePictureRequest.getPictureData() != null && updatePictureRequest.getPictureData().getData() != null && updatePictureRequest.getPictureData().getData().length > 0) {
            cleanCache = true; //if this is true, then we will need to clear this picture from the cache
            //new picture image data provided, do  necessary checks
            if (updatePictureRequest.getPictureData().getContentType() == null) {
                // Only null is rejected here; an empty type fails the next check because it
                // matches neither accepted type.
                throw new UnsupportedPictureTypeException(updatePictureRequest.getPictureData().getContentType(), "image/jpeg","image/png");
            }
            if (!(updatePictureRequest.getPictureData().getContentType().equalsIgnoreCase("image/jpeg") || updatePictureRequest.getPictureData().getContentType().equalsIgnoreCase("image/png"))) {
                throw new UnsupportedPictureTypeException(updatePictureRequest.getPictureData().getContentType(), "image/jpeg","image/png");
            }
            ImageData imageData = new ImageData(updatePictureRequest.getPictureData().getData());
            // The new data and type are set on the managed entity before the size checks run.
            picture.setImageDataAndCalculateDimensions(imageData);
            picture.setContentType(updatePictureRequest.getPictureData().getContentType());
            // Unlike publishing, a missing or zero dimension skips the dimension check instead of
            // failing.
            if (picture.getDimension() != null && picture.getDimension().getHeight() != 0 && picture.getDimension().getWidth() != 0) {
                if (picture.getDimension().getWidth() > PictureConstants.MAX_PICTURE_WIDTH || picture.getDimension().getHeight() > PictureConstants.MAX_PICTURE_HEIGHT) {
                    throw new PictureTooLargeException(new Dimension(PictureConstants.MAX_PICTURE_WIDTH, PictureConstants.MAX_PICTURE_HEIGHT), PictureConstants.MAX_PICTURE_FILE_SIZE);    
                }
            }
            if (picture.getFileSize() > PictureConstants.MAX_PICTURE_FILE_SIZE) {
                throw new PictureTooLargeException(new Dimension(PictureConstants.MAX_PICTURE_WIDTH, PictureConstants.MAX_PICTURE_HEIGHT), PictureConstants.MAX_PICTURE_FILE_SIZE);
            }
        }
        // The rank is replaced by the request's rank only when the request carries one.
        if (updatePictureRequest.getRank() != null) {
            picture.setRank(updatePictureRequest.getRank());
        }
        entityManager.merge(picture);
        if (picture.getSubjectURI() != null) {
            // Reranking runs after the new rank is set, so an out-of-sequence rank may be shifted
            // to follow its predecessor.
            rerankPicturesInSubject(picture.getSubjectURI());
        }
        //if we made it down here, the picture is valid and was successfully updated. 
        if (cleanCache) {
            picturesCache.removeFromCache(picture.getPictureURI());
        }
        // Echoes the request's URI rather than the entity's stored one.
        return new UpdatePictureResponse(updatePictureRequest.getPicture());

    }

    /**
     * Checks other pictures of the same subject and updates their ranks (if necessary) to keep a sequential order by ranks. 
     * @param subjectURI
     */
    private void rerankPicturesInSubject(String subjectURI) {
        // Walks the subject's pictures in the order the named query returns them. When the next
        // rank is neither equal to the previous one nor one more, it is set to previous + 1. Ranks
        // 1,2,5 become 1,2,3, and ranks 1,1,4 become 1,1,2. The first picture's rank never
        // changes, so 3,4 stays 3,4. Each change feeds the next comparison.
        Query query = entityManager.createNamedQuery("Picture.findBySubjectUri");
        query.setParameter(1, subjectURI);
        List<Picture> pictures = query.getResultList();
        for (int i = 0; i < pictures.size(); i++) {
            if (i+1 < pictures.size()) {
                Picture p1 = pictures.get(i);
                Picture p2 = pictures.get(i+1);
                if (p2.getRank().intValue() != p1.getRank().intValue() && p2.getRank().intValue() != p1.getRank().intValue()+1) {
                    p2.setRank(p1.getRank().intValue()+1);
                    entityManager.merge(p2);
                }
            }
        }
    }

    
    /**
     * Returns the number of existing pictures for a particular subject. 
     * @param subjectURI
     */
    private int countExistingPicturesForSubject(String subjectURI) {
        Query query = entityManager.createNamedQuery("Picture.findBySubjectUri");
        query.setParameter(1, subjectURI);
        // Counts by loading every picture of the subject; a null list counts as 0.
        List<Picture> pictures = query.getResultList();
        if (pictures == null) {
            return 0;
        }
        return pictures.size();
    }

    /**
     * @param entityManager the entityManager to set
     */
    public void setEntityManager(EntityManager entityManager) {
        // Lets a caller set the entity manager without container injection.
        this.entityManager = entityManager;
    }

    /**
     * @param picturesCache the picturesCache to set
     */
    public void setPicturesCache(PicturesCache picturesCache) {
        // Lets a caller set the cache without container injection.
        this.picturesCache = picturesCache;
    }


    
}
