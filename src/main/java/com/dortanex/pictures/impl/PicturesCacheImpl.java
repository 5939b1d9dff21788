/*
 * Stateless store of scaled picture copies in the CachedPicture table, keyed by the source
 * picture's URI. Reads turn each CachedPicture into a PictureResult through PictureUtil, and
 * storeInCache converts a scaled Picture with PictureUtil.toCachedPicture and persists it unless a
 * fitting copy already exists. Lookups by size and the duplicate check both use the
 * findByUriAndDimension query, so a copy counts as present when it fits within the requested box
 * and matches its width or height.
 */
package com.dortanex.pictures.impl;

import com.dortanex.pictures.Dimension;
import com.dortanex.pictures.PictureResult;
import com.dortanex.pictures.util.PictureUtil;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

@Stateless
@Local(PicturesCache.class)
public class PicturesCacheImpl implements PicturesCache {

	@PersistenceContext
	EntityManager entityManager;

	private static final Logger logger = Logger.getLogger(PicturesCacheImpl.class);

	@Override
	public List<PictureResult> retrieveFromCache(String pictureURI) {
		logger.debug(getClass().getName() + ".retrieveFromCache()");
		
		// Builds one result per cached copy, in the order the query returns them; the query has no
		// ordering clause.
		Query query = entityManager.createNamedQuery("CachedPicture.findByUri");
		query.setParameter(1, pictureURI);

		@SuppressWarnings("unchecked")
		List<CachedPicture> pictures = query.getResultList();
		if (pictures != null) {
			List<PictureResult> result = new ArrayList<PictureResult>();
			for (CachedPicture picture : pictures) {
				PictureResult pictureResult = new PictureResult();
				pictureResult.setData(PictureUtil.getPictureData(picture));
				pictureResult.setMeta(PictureUtil.getPictureMeta(picture));

				result.add(pictureResult);
			}
			return result;
		}
		return new ArrayList<PictureResult>();

	}

	@Override
	public PictureResult retrieveFromCache(String pictureURI, Dimension requiredDimension) {
		logger.debug(getClass().getName() + ".retrieveFromCache()");
		
		Query query = entityManager.createNamedQuery("CachedPicture.findByUriAndDimension");
		query.setParameter(1, pictureURI);
		query.setParameter(2, requiredDimension.getWidth());
		query.setParameter(3, requiredDimension.getHeight());
		// Several copies can match, e.g. 200x80 and 150x100 for a 200x100 request; only one is
		// taken, and which one is not fixed by the query.
		query.setMaxResults(1);

		try {
			CachedPicture cachedPicture = (CachedPicture) query.getSingleResult();
			if (cachedPicture == null) {
				return null;
			}

			PictureResult pictureResult = new PictureResult();
			pictureResult.setData(PictureUtil.getPictureData(cachedPicture));
			pictureResult.setMeta(PictureUtil.getPictureMeta(cachedPicture));

			return pictureResult;
		} catch (NoResultException nre) {
			return null;
		}
	}

	@Override
	public void storeInCache(Picture picture) {
		logger.debug(getClass().getName() + ".storeInCache()");

		// Pictures without a known dimension are not cached
		if (picture.getDimension() != null && picture.getDimension().getHeight() != 0
				&& picture.getDimension().getWidth() != 0) {
			// The duplicate check reuses the size query with the picture's own size, so any cached
			// copy that fits inside it and shares its width or height blocks the store: with
			// 200x100 cached, a new 200x150 is not added.
			Query query = entityManager.createNamedQuery("CachedPicture.findByUriAndDimension");
			query.setParameter(1, picture.getPictureURI());
			query.setParameter(2, picture.getDimension().getWidth());
			query.setParameter(3, picture.getDimension().getHeight());
			query.setMaxResults(1);

			try {
				CachedPicture cachedPicture = (CachedPicture) query.getSingleResult();
				if (cachedPicture == null) {
					cachedPicture = PictureUtil.toCachedPicture(picture);
					entityManager.persist(cachedPicture);
				}
			} catch (NoResultException nre) {
				CachedPicture cachedPicture = PictureUtil.toCachedPicture(picture);
				entityManager.persist(cachedPicture);
			}
		}
	}

	@Override
	public void removeFromCache(String pictureURI) {
		logger.debug(getClass().getName() + ".removeFromCache()");
		
		// Each removal cascades to the copy's CachedImageData.
		Query query = entityManager.createNamedQuery("CachedPicture.findByUri");
		query.setParameter(1, pictureURI);

		@SuppressWarnings("unchecked")
		List<CachedPicture> pictures = query.getResultList();
		if (pictures != null) {
			for (CachedPicture picture : pictures) {
				entityManager.remove(picture);
			}
		}
	}

	/**
	 * Lets the entity manager be set directly instead of through container injection.
	 */
	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

}
