/*
 * File provider that labels every URI it serves as image/jpeg, whatever the file.
 */
package com.quadeto.caetano.util;

import android.net.Uri;
import android.support.v4.content.FileProvider;

public class ImageFileProvider extends FileProvider {

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
