/*
 * Runs the app's launcher screen under Robolectric and prints each visible screen as text, then
 * replays the clicks named in the clicks system property. It keeps a stack of open activities. A
 * click on a view found by its text or image name may start a new activity, which is built and
 * pushed, and finished activities are popped before each print. A dialog that is showing is
 * searched before the screen below it and printed under it, along with the latest toast.
 */
package com.melvofen.desafiando;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Inicia o jogo no Robolectric e mostra os textos da tela (não é um teste: o surefire só o roda
 * com -Dtest=IniciarJogo). -Dclicks=Texto1,Texto2 toca as views com esses textos, uma a uma.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarJogo {

	@Test
	public void iniciar() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ArrayList<Activity> telas = new ArrayList<Activity>();
		// The launch intent for the app's own package picks the same first activity a user would
		// see.
		telas.add(Abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
		Esperar(1200);
		Mostrar(telas.get(telas.size() - 1));
		// An unset property gives an empty string, so no clicks run. Blank entries between commas
		// are skipped.
		for (String texto : System.getProperty("clicks", "").split(",")) {
			if (texto.trim().isEmpty()) continue;
			Activity tela = telas.get(telas.size() - 1);
			System.out.println("> toque em \"" + texto.trim() + "\"");
			// A showing dialog covers the screen, so it is searched first, and the screen is
			// searched only if nothing matches there.
			View v = Dialogo() != null ? Achar(Dialogo().getWindow().getDecorView(), texto.trim()) : null;
			if (v == null) v = Achar(tela.getWindow().getDecorView(), texto.trim());
			if (v == null) {
				System.out.println("  (nada com esse texto)");
				continue;
			}
			v.performClick();
			// 5500 ms gives long timers, such as the wheel spin, time to finish before the next
			// screen is read.
			Esperar(5500);
			Intent proxima = shadowOf(tela).getNextStartedActivity();
			// An intent with a component names one of the app's activities and is opened. One
			// without a component, such as a share or a store link, is only printed.
			if (proxima != null && proxima.getComponent() != null) {
				telas.add(Abrir(proxima));
				Esperar(1200);
			} else if (proxima != null) {
				System.out.println("  abre: " + proxima);
			}
			while (telas.size() > 1 && telas.get(telas.size() - 1).isFinishing()) telas.remove(telas.size() - 1);
			// Finished screens were popped just above, but never the first one, so there is always
			// a screen to print.
			Mostrar(telas.get(telas.size() - 1));
		}
	}

	@SuppressWarnings("unchecked")
	private Activity Abrir(Intent intent) throws Exception {
		// Loads the activity class from the name in the intent, so any screen can be built.
		Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	private void Esperar(long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 100) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
	}

	private Dialog Dialogo() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Only a showing dialog counts, because a dismissed one can still be the latest dialog.
		return d != null && d.isShowing() ? d : null;
	}

	private void Mostrar(Activity tela) {
		System.out.println("== " + tela.getClass().getSimpleName());
		Listar(tela.getWindow().getDecorView(), "  ");
		if (Dialogo() != null) {
			System.out.println("  [diálogo]");
			Listar(Dialogo().getWindow().getDecorView(), "    ");
		}
		if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
	}

	private void Listar(View v, String recuo) {
		// Hidden views and everything under them are skipped.
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			// Clickable texts print in brackets, which marks what can be passed in clicks.
			System.out.println(recuo + (v.isClickable() ? "[" + ((TextView) v).getText() + "]" : ((TextView) v).getText()));
		} else if (v instanceof ImageView && Nome(v) != null) {
			System.out.println(recuo + "[" + Nome(v) + "]");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) Listar(((ViewGroup) v).getChildAt(i), recuo);
		}
	}

	/** Uma imagem se chama pela descrição ou, como os ícones de FrmApps, pela tag. */
	private String Nome(View v) {
		Object nome = v.getContentDescription() != null ? v.getContentDescription() : v.getTag();
		return nome == null ? null : nome.toString();
	}

	private View Achar(View v, String texto) {
		// A match needs the whole text or image name, not a substring, and the first hit in
		// depth-first order wins.
		if (!v.isShown()) return null;
		if ((v instanceof TextView && texto.contentEquals(((TextView) v).getText()))
				|| texto.equals(Nome(v))) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View achou = Achar(((ViewGroup) v).getChildAt(i), texto);
				if (achou != null) return achou;
			}
		}
		return null;
	}
}
