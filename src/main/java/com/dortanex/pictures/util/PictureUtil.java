package com.dortanex.pictures.util;

import com.dortanex.pictures.Dimension;
import com.dortanex.pictures.PictureData;
import com.dortanex.pictures.PictureMeta;
import com.dortanex.pictures.impl.CachedImageData;
import com.dortanex.pictures.impl.CachedPicture;
import com.dortanex.pictures.impl.Picture;

/**
 * Util class providing method for commom tasks for both implemenations (entity and cached)
 *
 */
public class PictureUtil {

    /**
     * Generates a picture uri given the subject that the picture belongs and the record id in DB.
     * @param subjectURI
     * @param pictureId
     * @return
     */
    public static String generatePictureURI(String subjectURI, Long pictureId) {
        // The format is "picture:<subject>/<id>". The subject may itself contain slashes, e.g.
        // subject "a/b" and id 7 give "picture:a/b/7". This is why parsing reads only the part
        // after the last slash.
        return "picture:"+subjectURI+"/"+pictureId;
    }
    
    /**
     * Extracts the picture id from a picture uri (eg picture:framework/res/Logo2_flat.png/45 will return 45), or 0 if it cannot be parsed
     * @param pictureURI
     * @return
     */
    public static Long getPictureIdFromURI(String pictureURI) {
        try {
            // With no slash, lastIndexOf returns -1, so the whole string is parsed. A null URI
            // throws inside the try and ends up returning 0.
            return Long.parseLong(pictureURI.substring(pictureURI.lastIndexOf("/") + 1));
        }
        catch (NumberFormatException e) {
            // Any failure yields 0 instead of an exception, so callers go on to look up id 0.
            return new Long(0);
        }
        catch (Exception e) {
            return new Long(0);
        }    
    }

    /**
     * Given a Picture entity, get the PictureMeta placed in the response object
     * @param picture
     * @return
     */
    public static PictureMeta getPictureMeta(Picture picture) {
        PictureMeta pictureMeta = new PictureMeta();
        pictureMeta.setContentType(picture.getContentType());
        pictureMeta.setDimension(picture.getDimension());
        pictureMeta.setFileSize(picture.getFileSize());
        pictureMeta.setPicture(picture.getPictureURI());
        pictureMeta.setPublished(picture.getPublished());
        pictureMeta.setRank(picture.getRank());
        pictureMeta.setSubject(picture.getSubjectURI());
        return pictureMeta;
    }

    /**
     * Given a Picture entity, get the PictureData placed in the response object
     * @param picture
     * @return
     */
    public static PictureData getPictureData(Picture picture) {
        PictureData pictureData = new PictureData();
        pictureData.setContentType(picture.getContentType());
        // Missing image data leaves the data unset but still returns the content type.
        if (picture.getImageData() != null) {
            pictureData.setData(picture.getImageData().getData());
        }
        return pictureData;
    }

 

    /**
     * Given a CachedPicture entity, get the PictureMeta placed in the response object
     * @param picture
     * @return
     */
    public static PictureMeta getPictureMeta(CachedPicture picture) {
        // Like the entity version, this sets the subject on the meta.
        PictureMeta pictureMeta = new PictureMeta();
        pictureMeta.setContentType(picture.getContentType());
        pictureMeta.setDimension(picture.getDimension());
        pictureMeta.setFileSize(picture.getFileSize());
        pictureMeta.setPicture(picture.getPictureURI());
        pictureMeta.setPublished(picture.getPublished());
        pictureMeta.setRank(picture.getRank());
        pictureMeta.setSubject(picture.getSubjectURI());
        return pictureMeta;
    }

    /**
     * Given a CachedPicture entity, get the PictureData placed in the response object
     * @param picture
     * @return
     */
    public static PictureData getPictureData(CachedPicture picture) {
        PictureData pictureData = new PictureData();
        pictureData.setContentType(picture.getContentType());
        if (picture.getImageData() != null) {
            pictureData.setData(picture.getImageData().getData());
        }
        return pictureData;
    }

    /**
     * Converts a Picture (db entity) to a CachedPicture (serializable)
     * @param picture
     * @return
     */
    public static CachedPicture toCachedPicture(Picture picture) {
        CachedPicture cachedPicture = new CachedPicture();
        cachedPicture.setContentType(picture.getContentType());
        // The dimension is rebuilt as a new object. Both the dimension and the image data must be
        // non-null here, or this method throws.
        cachedPicture.setDimension(new Dimension(picture.getDimension().getWidth(), picture.getDimension().getHeight()));
        cachedPicture.setFileSize(picture.getFileSize());
        // The bytes are wrapped in CachedImageData, the serializable form held by the cache.
        cachedPicture.setImageData(new CachedImageData(picture.getImageData().getData()));
        cachedPicture.setPictureURI(picture.getPictureURI());
        cachedPicture.setPublished(picture.getPublished());
        cachedPicture.setRank(picture.getRank());
        cachedPicture.setSubjectURI(picture.getSubjectURI());
        return cachedPicture;
    }
    

}
