/*
 * Stateless service that answers picture requests from the Picture table, scaling stored images on
 * demand and keeping scaled copies in PicturesCache. retrievePictures validates the requested box,
 * then for each URI tries the cache first; on a miss it loads the original, scales it with
 * imgscalr when the box differs from its size, caches the scaled copy and returns it with the
 * original's meta as scaledFrom. findPictures and countPicturesForSubject are plain queries by
 * subject URI. scaleToFitWithinDimension decodes, resizes and re-encodes, returning an unsaved
 * Picture.
 */
package com.dortanex.pictures.impl;

import com.dortanex.pictures.CountPicturesForSubjectRequest;
import com.dortanex.pictures.CountPicturesResponse;
import com.dortanex.pictures.Dimension;
import com.dortanex.pictures.FindPicturesRequest;
import com.dortanex.pictures.FindPicturesResponse;
import com.dortanex.pictures.NoSuchPictureException;
import com.dortanex.pictures.PictureResult;
import com.dortanex.pictures.PictureTooLargeException;
import com.dortanex.pictures.Pictures;
import com.dortanex.pictures.RetrievePicturesRequest;
import com.dortanex.pictures.RetrievePicturesResponse;
import com.dortanex.pictures.util.PictureUtil;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.imageio.ImageIO;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.imgscalr.Scalr;
import org.imgscalr.Scalr.Method;
import org.imgscalr.Scalr.Mode;

@Stateless
@Local(Pictures.class)
public class PicturesImpl implements Pictures {

	@PersistenceContext
	EntityManager entityManager;

	@EJB
	PicturesCache picturesCache;

	Logger logger = Logger.getLogger(PicturesImpl.class);

	@Override
	public RetrievePicturesResponse retrievePictures(RetrievePicturesRequest retrievePicturesRequest)
			throws NoSuchPictureException, PictureTooLargeException {
		logger.debug(getClass().getName() + ".retrievePictures()");

		RetrievePicturesResponse response = new RetrievePicturesResponse();
		Dimension requiredDimension = retrievePicturesRequest.getFitWithin();

		// Sanity check on requested dimensions
		if (requiredDimension != null && requiredDimension.getHeight() != 0 && requiredDimension.getWidth() != 0
				&& (requiredDimension.getWidth() > PictureConstants.MAX_PICTURE_WIDTH
				|| requiredDimension.getHeight() > PictureConstants.MAX_PICTURE_HEIGHT)) {
			// Only a box with both sides non-zero is checked: 4000x100 is rejected with the width
			// and height maxima and the file size limit, while 0x4000 passes because a zero side
			// means no scaling.
			throw new PictureTooLargeException(new Dimension(PictureConstants.MAX_PICTURE_WIDTH,
					PictureConstants.MAX_PICTURE_HEIGHT), PictureConstants.MAX_PICTURE_FILE_SIZE);
		}
		
		// Results follow the order of the requested URIs, and an exception for any URI aborts the
		// whole request.
		for (String pictureURI : retrievePicturesRequest.getPictures()) {
			Long pictureId = PictureUtil.getPictureIdFromURI(pictureURI);

			PictureResult pictureResult = null;
			// The cache is consulted only for a box with two non-zero sides; otherwise
			// pictureResult stays null and the original is loaded.
			if (requiredDimension != null && requiredDimension.getHeight() != 0 && requiredDimension.getWidth() != 0) {
				pictureResult = picturesCache.retrieveFromCache(pictureURI, requiredDimension);
			}

			if (pictureResult == null) {
				Picture picture = entityManager.find(Picture.class, pictureId);
				if (picture == null) {
					throw new NoSuchPictureException(pictureURI);
				}

				pictureResult = new PictureResult();
				// An exact size match, or a zero width or height, returns the stored original. Any
				// other requested dimension scales the picture, caches the result and reports the
				// original's meta as scaledFrom.
				if (requiredDimension != null && requiredDimension.getHeight() != 0 && requiredDimension.getWidth() != 0
						&& !picture.getDimension().equals(requiredDimension)) {
					pictureResult.setScaledFrom(PictureUtil.getPictureMeta(picture));
					Picture resized = scaleToFitWithinDimension(picture, requiredDimension);
					// The scaled copy is cached before it is returned, so a later request for the
					// same box can be served by the size query in retrieveFromCache.
					picturesCache.storeInCache(resized);

					pictureResult.setData(PictureUtil.getPictureData(resized));
					pictureResult.setMeta(PictureUtil.getPictureMeta(resized));
				} else {
					pictureResult.setData(PictureUtil.getPictureData(picture));
					pictureResult.setMeta(PictureUtil.getPictureMeta(picture));
				}
			} else {
				// A cache hit still loads the original, only to fill scaledFrom; if it is gone the
				// error is logged and the cached copy is returned without it.
				Picture original = entityManager.find(Picture.class, pictureId);
				if (original != null) {
					pictureResult.setScaledFrom(PictureUtil.getPictureMeta(original));
				} else {
					logger.error("Original picture (for cached picture) not found: " + pictureURI);
				}
			}

			response.getResults().add(pictureResult);

		}
		return response;
	}

	@Override
	public FindPicturesResponse findPictures(FindPicturesRequest findPicturesRequest) {
		logger.debug(getClass().getName() + ".findPictures()");
		
		FindPicturesResponse response = new FindPicturesResponse();
		// Metadata only, sorted by rank ascending; a subject with no pictures gives an empty
		// result list.
		Query query = entityManager.createNamedQuery("Picture.findBySubjectUri");
		query.setParameter(1, findPicturesRequest.getSubject());

		@SuppressWarnings("unchecked")
		List<Picture> pictures = query.getResultList();
		if (pictures != null) {
			for (Picture picture : pictures) {
				response.getResults().add(PictureUtil.getPictureMeta(picture));
			}
		}

		return response;
	}

	@Override
	public CountPicturesResponse countPicturesForSubject(CountPicturesForSubjectRequest request) {
		// A JPQL count yields a Long, narrowed to int for the response.
		Long count = (Long) entityManager.createNamedQuery("Picture.countBySubjectUri")
				.setParameter(1, request.getSubject()).getSingleResult();
		return new CountPicturesResponse(count.intValue());
	}

	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

	public void setPicturesCache(PicturesCache picturesCache) {
		this.picturesCache = picturesCache;
	}

	public Picture scaleToFitWithinDimension(Picture picture, Dimension requiredDimension) {
		try {
			// Without stored bytes there is nothing to decode, so null is returned.
			if (picture.getImageData() == null || picture.getImageData().getData() == null) {
				return null;
			}

			BufferedImage originalImage;
			originalImage = ImageIO.read(new ByteArrayInputStream(picture.getImageData().getData()));
			BufferedImage newImage = null;

			// Landscape and square images are first fitted to the box width, portrait ones to its
			// height, and each is refitted on the other side if the first pass overflows. Example:
			// 800x600 into 200x100 fits width to 200x150, and since 150 exceeds 100 it is redone
			// by height to about 133x100.
			if (originalImage.getWidth() >= originalImage.getHeight()) {
				newImage = Scalr.resize(originalImage, Method.AUTOMATIC, Mode.FIT_TO_WIDTH,
						requiredDimension.getWidth(), requiredDimension.getHeight(), new BufferedImageOp[0]);
				if (newImage.getHeight() > requiredDimension.getHeight()) {
					newImage = Scalr.resize(originalImage, Method.AUTOMATIC, Mode.FIT_TO_HEIGHT,
							requiredDimension.getWidth(), requiredDimension.getHeight(), new BufferedImageOp[0]);
				}
			} else if (originalImage.getWidth() < originalImage.getHeight()) {
				// Example: 600x800 into 100x300 fits height to 225x300; 225 exceeds 100, so it is
				// redone by width to 100x133.
				newImage = Scalr.resize(originalImage, Method.AUTOMATIC, Mode.FIT_TO_HEIGHT,
						requiredDimension.getWidth(), requiredDimension.getHeight(), new BufferedImageOp[0]);
				if (newImage.getWidth() > requiredDimension.getWidth()) {
					newImage = Scalr.resize(originalImage, Method.AUTOMATIC, Mode.FIT_TO_WIDTH,
							requiredDimension.getWidth(), requiredDimension.getHeight(), new BufferedImageOp[0]);
				}
			} else {
				newImage = Scalr.resize(originalImage, Method.AUTOMATIC, Mode.AUTOMATIC, requiredDimension.getWidth(),
						requiredDimension.getHeight(), new BufferedImageOp[0]);
			}

			Dimension newDimension = new Dimension();
			newDimension.setHeight(newImage.getHeight());
			newDimension.setWidth(newImage.getWidth());

			// The output format follows the content type: null or unrecognised types encode as
			// jpg, and exact or partial matches on png encode as png, so "image/x-png" gives png
			// and "image/gif" gives jpg.
			String imageType = null;
			if (picture.getContentType() == null) {
				imageType = "jpg";
			} else if (picture.getContentType().equalsIgnoreCase("image/jpeg")) {
				imageType = "jpg";
			} else if (picture.getContentType().equalsIgnoreCase("image/png")) {
				imageType = "png";
			} else if (picture.getContentType().toLowerCase().contains("jpeg")
					|| picture.getContentType().toLowerCase().contains("jpg")) {
				imageType = "jpg";
			} else if (picture.getContentType().toLowerCase().contains("png")) {
				imageType = "png";
			} else {
				imageType = "jpg";
			}

			ByteArrayOutputStream imageOutputStream = new ByteArrayOutputStream();
			// Encodes into memory; close on a ByteArrayOutputStream has no effect, and toByteArray
			// afterwards still returns the bytes.
			ImageIO.write(newImage, imageType, imageOutputStream);
			imageOutputStream.close();

			ImageData imageData = new ImageData();
			imageData.setData(imageOutputStream.toByteArray());

			// The scaled Picture is not persisted and has no id; it copies the original's
			// metadata, including pictureURI, the key the cache stores it under, and takes
			// dimension and fileSize from the new image rather than decoding the bytes again.
			Picture scaled = new Picture();
			scaled.setContentType(picture.getContentType());
			scaled.setRank(picture.getRank());
			scaled.setSubjectURI(picture.getSubjectURI());
			scaled.setDimension(newDimension);
			scaled.setFileSize(imageData.getData().length);
			scaled.setImageData(imageData);
			scaled.setPublished(picture.getPublished());
			scaled.setPictureURI(picture.getPictureURI());

			return scaled;
		} catch (Exception e1) {
			throw new RuntimeException("Failed to resize image", e1);
		}
	}

}
