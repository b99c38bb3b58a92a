/*
 * Saves and locates PNG files in a Desafiando folder at the root of external storage. saveToSdCard
 * writes name.png and checkifImageExists tests that same path, so both take the bare name without
 * an extension.
 */
package com.melvofen.desafiando;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Guarda os ícones dos apps na pasta Desafiando do armazenamento, para não baixá-los de novo.
 */
public class ImageStorage {

	private static File Pasta() {
		return new File(Environment.getExternalStorageDirectory(), "Desafiando");
	}

	public static void saveToSdCard(Bitmap bitmap, String filename) {
		try {
			File pasta = Pasta();
			pasta.mkdirs();
			FileOutputStream saida = new FileOutputStream(new File(pasta, filename + ".png"));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, saida);
			saida.close();
		} catch (Exception e) {
			Log.e("Erro salvar imagem.", e.toString());
		}
	}

	public static boolean checkifImageExists(String imagename) {
		// getImage appends its argument straight to the folder path, so the leading slash and the
		// .png suffix are added here.
		return getImage("/" + imagename + ".png").exists();
	}

	public static File getImage(String imagename) {
		return new File(Pasta().getAbsolutePath() + imagename);
	}
}
