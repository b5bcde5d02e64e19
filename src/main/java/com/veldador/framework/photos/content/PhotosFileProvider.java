package com.veldador.framework.photos.content;

import androidx.core.content.FileProvider;

/**
 * 临时文件请求服务
 */
public final class PhotosFileProvider extends FileProvider {
}
