/*
 * Write-side picture service for publishing, removing and updating pictures. Each operation takes
 * a request object and signals rule failures as checked exceptions.
 */
package com.dortanex.pictures;

public interface PicturesManagement {
	/**
	 * Only publishing declares the subject-limit and missing-subject failures.
	 */
	PublishPictureResponse publishPicture(PublishPictureRequest request) throws PictureTooLargeException, TooManyImagesOfSubjectException, UnsupportedPictureTypeException, NoSubjectProvidedException;
	RemovePictureResponse removePicture(RemovePictureRequest request) throws NoSuchPictureException, NoPicturesForSubjectException;
	UpdatePictureResponse updatePicture(UpdatePictureRequest request) throws PictureTooLargeException, UnsupportedPictureTypeException, NoSuchPictureException;
}
