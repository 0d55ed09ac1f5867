package com.torrirel.caps.model;

/**
 * A gallery item. FullScreenImageAdapter declares a list of them but takes its pages from
 * Constant.urls, so no member of it is used yet.
 */
public class GalleryFeedData {
}
