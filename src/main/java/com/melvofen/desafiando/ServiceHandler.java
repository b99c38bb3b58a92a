/*
 * Performs one blocking HTTP request and returns the whole response body as a UTF-8 string. It
 * returns null on any status other than 200, on a timeout or on any exception. Because it blocks,
 * Android requires it to run off the UI thread.
 */
package com.melvofen.desafiando;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Faz a chamada HTTP ao servidor e devolve o corpo da resposta como texto.
 */
public class ServiceHandler {

	/**
	 * metodo 1 = GET, qualquer outro = POST. Devolve null quando a chamada falha.
	 */
	public String makeServiceCall(String url, int metodo) {
		try {
			HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
			conexao.setRequestMethod(metodo == 1 ? "GET" : "POST");
			// Ten-second limits on both connecting and reading make a dead server yield null
			// instead of hanging.
			conexao.setConnectTimeout(10000);
			conexao.setReadTimeout(10000);
			if (conexao.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream entrada = conexao.getInputStream();
			ByteArrayOutputStream saida = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int lidos;
			// Copies the body in 4 KB chunks until read returns -1 at the end of the stream.
			while ((lidos = entrada.read(buffer)) != -1) {
				saida.write(buffer, 0, lidos);
			}
			entrada.close();
			return saida.toString("UTF-8");
		} catch (Exception e) {
			Log.e("Erro ServiceHandler", e.toString());
			return null;
		}
	}
}
