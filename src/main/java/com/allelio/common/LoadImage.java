package com.allelio.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one image URL in the background into the placeholder LevelListDrawable handed out by
 * an Html.ImageGetter: the bitmap becomes level 1 and the drawable takes its size. Arguments of
 * execute are the source string first, then the drawable.
 */
public class LoadImage extends AsyncTask<Object, Void, Bitmap> {

    private LevelListDrawable mDrawable;
    private Callback callback;
    private IOException error;

    public LoadImage(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(Object... args) {
        String source = (String) args[0];
        mDrawable = (LevelListDrawable) args[1];
        // A bad URL or an I/O error is kept for onPostExecute and reported there. Data that cannot
        // be decoded gives null, and the placeholder then stays shown.
        try (InputStream in = new URL(source).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (error != null) {
            callback.onError(error);
        } else if (bitmap != null) {
            BitmapDrawable d = new BitmapDrawable(bitmap);
            mDrawable.addLevel(1, 1, d);
            mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            mDrawable.setLevel(1);
            callback.onSuccess(mDrawable);
        }
    }

    public interface Callback {
        <E extends Exception> void onError(E e);

        void onSuccess(LevelListDrawable levelListDrawable);
    }
}
