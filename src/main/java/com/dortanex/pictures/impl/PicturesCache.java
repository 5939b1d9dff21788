package com.dortanex.pictures.impl;

import com.dortanex.pictures.Dimension;
import com.dortanex.pictures.PictureResult;

import java.util.List;

/**
 * The cache is used to store scaled versions of pictures in the data store, so
 * that a picture does not have to be scaled again for a dimension it was
 * already scaled to.
 */
public interface PicturesCache {

	/**
	 * Retrieve a picture from the cache for a specific URI that fits within the
	 * given {@link Dimension} and matches it in width or height.
	 * 
	 * @param pictureURI
	 *            The unique identifier that points to a picture stored in the
	 *            data store.
	 * @param requiredDimension
	 *            The restricting {@link Dimension} that fall into which a
	 *            {@link Picture} should be resized.
	 * @return A {@link PictureResult} containg data and meta data for a cached
	 *         {@link Picture}, or null if none is cached.
	 */
	public abstract PictureResult retrieveFromCache(String pictureURI, Dimension requiredDimension);

	/**
	 * Get a list of all pre-scaled cached pictures for a specific unqiue
	 * resource identifier.
	 * 
	 * @param pictureURI
	 *            The Unique identifier uri that references a specific
	 *            {@link Picture} in the data store.
	 * @return A list of {@link PictureResult}s that contain data and meta data
	 *         about cached pre-scaled {@link Picture}s.
	 */
	public abstract List<PictureResult> retrieveFromCache(String pictureURI);

	/**
	 * Store a scaled {@link Picture} in the cache, unless it has no dimension
	 * or a matching scaled version is already cached.
	 * 
	 * @param picture
	 *            A scaled {@link Picture} that will be used to cache a specific
	 *            pre-scaled version of a picture.
	 */
	public abstract void storeInCache(Picture picture);

	/**
	 * Remove {@link PictureResult} from the cache.
	 * 
	 * @param pictureURI
	 *            The unique identifier of a picture from which pre-scaled
	 *            cached pictures should be removed.
	 */
	public abstract void removeFromCache(String pictureURI);

}
