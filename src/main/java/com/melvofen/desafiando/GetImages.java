/*
 * Downloads a bitmap from a URL on a background thread and writes it to storage through
 * ImageStorage under the given name, then shows it in the ImageView on the UI thread. A failed
 * download or an undecodable stream yields null, and then nothing is saved and the view is left
 * unchanged.
 */
package com.melvofen.desafiando;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Baixa a imagem do endereço, mostra no ImageView e guarda pelo ImageStorage com o nome dado.
 */
public class GetImages extends AsyncTask<Object, Object, Bitmap> {

	private String requestUrl, imagename;
	private ImageView view;

	public GetImages(String requestUrl, ImageView view, String imagename) {
		this.requestUrl = requestUrl;
		this.view = view;
		this.imagename = imagename;
	}

	@Override
	protected Bitmap doInBackground(Object... objects) {
		try {
			InputStream entrada = new URL(requestUrl).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(entrada);
			entrada.close();
			// decodeStream returns null for data that is not an image, so only real bitmaps reach
			// storage.
			if (bitmap != null) {
				ImageStorage.saveToSdCard(bitmap, imagename);
			}
			return bitmap;
		} catch (Exception e) {
			Log.e("Erro baixar imagem.", e.toString());
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		}
	}
}
