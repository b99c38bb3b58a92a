/*
 * Tests the apps screen against a local catalog server. Each test points the screen at the server
 * through a system property, opens it, and waits until the progress dialog closes and the expected
 * number of icons are drawn. The cases cover a normal catalog with a store link, a second visit
 * served from stored icons, a skipped line whose code is not numeric, and a stopped server that
 * yields no icons. The After method stops the server and clears the property so tests do not leak
 * into each other.
 */
package com.melvofen.desafiando;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import catalogo.ServidorCatalogo;

@RunWith(RobolectricTestRunner.class)
public class FrmAppsTest extends Base {
	private static final File ICONES = new File("stubs/catalogo/icones");
	private ServidorCatalogo servidor;

	private void servir(File catalogo, File icones) throws Exception {
		servidor = new ServidorCatalogo(0, catalogo, icones);
		System.setProperty("desafiando.apps.url", "http://127.0.0.1:" + servidor.porta() + "/propaganda/propaganda.php");
	}

	@After
	public void parar() {
		if (servidor != null) servidor.parar();
		System.clearProperty("desafiando.apps.url");
	}

	/** Abre a tela e espera a lista e os ícones chegarem. */
	private LinearLayout abrir(int icones) throws Exception {
		FrmApps tela = Robolectric.buildActivity(FrmApps.class).setup().get();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		LinearLayout linear = (LinearLayout) tela.findViewById(R.id.linear);
		// Polls up to 50 times at 100 ms, about five seconds, until the dialog is gone and every
		// child has a drawable.
		for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog().isShowing() || !comImagens(linear, icones)); i++) esperar(100);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(comImagens(linear, icones));
		return linear;
	}

	private boolean comImagens(LinearLayout linear, int icones) {
		for (int i = 0; i < linear.getChildCount(); i++) {
			if (((ImageView) linear.getChildAt(i)).getDrawable() == null) return false;
		}
		// The count is checked after the drawables, so both too few and too many views fail.
		return linear.getChildCount() == icones;
	}

	@Test
	public void mostraOsAppsDoCatalogoEAbreALoja() throws Exception {
		File catalogo = new File("stubs/catalogo/catalogo.txt");
		servir(catalogo, ICONES);
		LinearLayout linear = abrir(3);
		ImageView icone = (ImageView) linear.getChildAt(1);
		// The view id comes from the first field of the catalog line, as codNaoNumericoEPulado
		// shows with 5.
		assertEquals(2, icone.getId());
		assertEquals("com.show.showdeperguntas", icone.getTag());
		icone.performClick();
		assertEquals("market://details?id=com.show.showdeperguntas",
				shadowOf((FrmApps) linear.getContext()).getNextStartedActivity().getDataString());

		// Na segunda vez os ícones vêm do armazenamento: o servidor já não tem nenhum.
		servidor.parar();
		// The icon folder is empty now, so any icon shown must come from the files saved on the
		// first visit.
		servir(catalogo, Files.createTempDirectory("sem_icones").toFile());
		abrir(3);
	}

	@Test
	public void codNaoNumericoEPulado() throws Exception {
		File catalogo = File.createTempFile("catalogo", ".txt");
		// The first line's code x is not numeric, so only the second line makes a view, with id 5.
		Files.write(catalogo.toPath(), "x;com.a;desafiando.png\n5;com.b;perguntas.png\n".getBytes("UTF-8"));
		servir(catalogo, ICONES);
		assertEquals(5, abrir(1).getChildAt(0).getId());
	}

	@Test
	public void servidorForaDoArNaoMostraNada() throws Exception {
		servir(new File("stubs/catalogo/catalogo.txt"), ICONES);
		servidor.parar();
		// A stopped server must still close the dialog and leave zero icons.
		abrir(0);
	}
}
