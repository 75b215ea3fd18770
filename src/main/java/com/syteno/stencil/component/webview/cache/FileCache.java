package com.syteno.stencil.component.webview.cache;

/**
 * Cache of downloaded web resources kept as files under one directory. FileCacheManager creates
 * them and WebCacheManager holds a main and a backup one. No caller calls a member of it yet.
 */
public class FileCache {
}
