/*
 * Read-side picture service to retrieve pictures, optionally fitted within a dimension, to search
 * metadata and to count pictures per subject.
 */
package com.dortanex.pictures;

public interface Pictures {
	RetrievePicturesResponse retrievePictures(RetrievePicturesRequest request) throws NoSuchPictureException, PictureTooLargeException;
	FindPicturesResponse findPictures(FindPicturesRequest request);
	CountPicturesResponse countPicturesForSubject(CountPicturesForSubjectRequest request);
}
