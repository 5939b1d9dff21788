/*
 * Size limits for pictures; retrievePictures rejects requested dimensions beyond the width and
 * height maxima.
 */
package com.dortanex.pictures.impl;

public class PictureConstants {

	public static int MAX_PICTURE_WIDTH = 3000;
	public static int MAX_PICTURE_HEIGHT = 3000;
	public static long MAX_PICTURE_FILE_SIZE = 1024 * 1024;
	public static long MAX_PICTURES_PER_SUBJECT = 20;

}
