package com.veldador.framework.download.content;

import androidx.core.content.FileProvider;

/**
 * 临时文件请求服务
 */
public final class DownloadFileProvider extends FileProvider {
}
