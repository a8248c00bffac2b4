/*
 * Decodes the selected image files on a background thread, appending each bitmap to the shared
 * ImageSelectorData lists and sending a message with what = 1 to the grid adapter's handler after
 * each one and once more at the end. It resumes from ImageSelectorData.loadIndex, so a later run
 * only decodes paths added since the previous run.
 */
package com.brabedex.adapter.ugc;

import android.graphics.Bitmap;
import android.os.Message;

import com.brabedex.util.FileUtil;
import com.brabedex.util.multipleImageSelector.ImageSelectorData;
import com.brabedex.view.custom.DrawableUtils;

import java.io.File;

class ImageLoadTask implements Runnable {

    final PublishGridAdapter adapter;

    ImageLoadTask(PublishGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Runs until loadIndex reaches the number of selected paths; a file that fails adds no
        // bitmap, so selectedBitmaps can end up shorter than selectedPaths.
        while (ImageSelectorData.loadIndex != ImageSelectorData.selectedPaths.size()) {
            try {
                String path = ImageSelectorData.selectedPaths.get(ImageSelectorData.loadIndex);
                byte[] data = FileUtil.readFileBytes(new File(path));
                int rotation = DrawableUtils.readExifRotation(path);
                Bitmap bitmap = DrawableUtils.decodeBitmap(data, rotation);
                ImageSelectorData.selectedBitmaps.add(bitmap);
                ImageSelectorData.loadIndex++;
                Message message = new Message();
                message.what = 1;
                adapter.handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                // skip the image that failed so the loop can finish
                ImageSelectorData.loadIndex++;
            }

        }
        // This final message is sent even when nothing was decoded, so the adapter hears back
        // after every run.
        Message message = new Message();
        message.what = 1;
        adapter.handler.sendMessage(message);
    }
}
