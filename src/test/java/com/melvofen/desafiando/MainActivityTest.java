/*
 * Tests the main screen. The cases cover first-run setup of the config row and question bank, the
 * once-a-day wheel and its prizes, turning sound on and off, and starting a new game. They also
 * cover the rating prompt, the buttons that open other screens or intents, the leaderboard and
 * achievements with and without a network, and the per-subject results screen. Media durations are
 * registered with the media player shadow before a screen opens so its sounds can play. The wheel
 * result is fixed through reflection where a random outcome would get in the way.
 */
package com.melvofen.desafiando;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Base {

	@Test
	public void primeiroAcessoCadastraTudoEMostraOPainel() throws Exception {
		// Registers a duration for the theme resource so the shadow player can prepare and play
		// it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.melvofen.desafiando/" + R.raw.tema),
				new ShadowMediaPlayer.MediaInfo(100, 0));
		MainActivity tela = abrirPrincipal();
		assertEquals(View.VISIBLE, tela.findViewById(R.id.PainelPrincipal).getVisibility());
		assertEquals(View.GONE, tela.findViewById(R.id.PainelAguarde).getVisibility());
		assertEquals(View.GONE, tela.findViewById(R.id.PRoleta).getVisibility());
		assertEquals("30", texto(tela, R.id.txtMoedas));
		assertTrue(texto(tela, R.id.txtDicas).startsWith("Dica"));
		// First run seeds 30 coins, 5 lives and sound on, stored as campo3 = 1.
		assertEquals("5", config("vidas"));
		assertEquals("1", config("campo3"));
		for (String materia : new String[] { "M", "P", "C", "G", "H", "V" }) {
			// Each of the six subjects needs at least six fresh, unflagged questions.
			assertTrue(materia, contar("materia = '" + materia + "' and ja_foi = 'N' and flag = ''") >= 6);
		}
		assertTrue(tela.mp.isPlaying());

		// fechada antes do temporizador de 1 s, a tela não roda Atualizar com o banco fechado
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		esperar(1200);
	}

	@Test
	public void roletaDiariaUmaVezPorDiaEPagaOPremio() throws Exception {
		// The daily wheel stays hidden on first access and shows on the next open.
		Robolectric.buildActivity(MainActivity.class).setup().get();
		esperar(1200);
		for (int som : new int[] { R.raw.tema, R.raw.roleta }) {
			// 60-second durations keep the theme and wheel sounds playing through the spin.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.melvofen.desafiando/" + som),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		MainActivity tela = abrirPrincipal();
		assertEquals(View.VISIBLE, tela.findViewById(R.id.PRoleta).getVisibility());
		// The config date is set to today, in yyyyMMdd form, when the wheel shows.
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), config("data"));
		MediaPlayer tema = tela.mp;
		tela.findViewById(R.id.PGirar).getTouchables().get(0).performClick();
		esperar(5300);
		// o som da roleta não toma o lugar da música: desligar o som ainda a para
		tela.findViewById(R.id.imgVolume).performClick();
		// Muting after the spin still stops the first theme player, so the wheel sound did not
		// replace the mp reference.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(tema).getState());
		assertEquals(View.VISIBLE, tela.findViewById(R.id.PJogar).getVisibility());
		String premio = texto(tela, R.id.txtPremio);
		// The prize is random. A coin prize raises the balance above 30, and a points prize stores
		// the number shown, so Começe com 15 pontos stores 15.
		if (premio.startsWith("Ganhou")) {
			assertTrue(Integer.parseInt(config("moedas")) > 30);
		} else if (premio.startsWith("Começe com ")) {
			assertEquals(premio.split(" ")[2], config("pontos_premio"));
		}
		tela.findViewById(R.id.PJogar).getTouchables().get(0).performClick();
		assertEquals(View.VISIBLE, tela.findViewById(R.id.PainelPrincipal).getVisibility());
		assertEquals(View.GONE, tela.findViewById(R.id.PRoleta).getVisibility());

		MainActivity outra = abrirPrincipal();
		// It is still the same day, so the wheel stays hidden.
		assertEquals(View.GONE, outra.findViewById(R.id.PRoleta).getVisibility());
	}

	@Test
	public void premiosDaRoleta() throws Exception {
		MainActivity tela = abrirPrincipal();
		Field roleta = MainActivity.class.getDeclaredField("RoletaDia");
		roleta.setAccessible(true);
		Method calcular = MainActivity.class.getDeclaredMethod("Calcular_Premio");
		calcular.setAccessible(true);
		// 7moedas adds 7 (30 to 37), 3xmoedas triples (37 to 111), and 15pontos sets the starting
		// prize to 15.
		roleta.set(tela, "7moedas");
		calcular.invoke(tela);
		assertEquals("37", config("moedas"));
		assertEquals("37", texto(tela, R.id.txtMoedas));
		roleta.set(tela, "3xmoedas");
		calcular.invoke(tela);
		assertEquals("111", config("moedas"));
		roleta.set(tela, "15pontos");
		calcular.invoke(tela);
		assertEquals("15", config("pontos_premio"));
		assertEquals("Começe com 15 pontos", texto(tela, R.id.txtPremio));
	}

	@Test
	public void volumeLigaEDesligaOSom() throws Exception {
		MainActivity tela = abrirPrincipal();
		tela.findViewById(R.id.imgVolume).performClick();
		// campo3 stores the sound flag, 0 for off and 1 for on, and the two icons swap visibility.
		assertEquals("0", config("campo3"));
		assertEquals(View.VISIBLE, tela.findViewById(R.id.imgSemVolume).getVisibility());
		assertEquals(View.GONE, tela.findViewById(R.id.imgVolume).getVisibility());
		tela.findViewById(R.id.imgSemVolume).performClick();
		assertEquals("1", config("campo3"));
		assertEquals(View.VISIBLE, tela.findViewById(R.id.imgVolume).getVisibility());
	}

	@Test
	public void novoJogoLevaOsPontosDoPremio() throws Exception {
		MainActivity tela = abrirPrincipal();
		// Starting a game copies pontos_premio into pontos_atual and zeroes both the prize and the
		// games played.
		sql("update config set pontos_premio = '10', qtde_jogos = '7' where _id = 1");
		tela.findViewById(R.id.btnIniciar).performClick();
		assertEquals("10", config("pontos_atual"));
		assertEquals("0", config("qtde_jogos"));
		assertEquals("0", config("pontos_premio"));
		assertEquals(FrmJogo.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());

		// With no questions left, no game starts and a toast starting with Desculpa shows.
		sql("delete from perguntas");
		tela.findViewById(R.id.btnIniciar).performClick();
		assertNull(shadowOf(tela).getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Desculpa"));
	}

	@Test
	public void avaliacaoPerguntaUmaVez() throws Exception {
		abrirPrincipal();
		// A qtde_jogos of 8 makes the next open ask for a rating.
		sql("update config set qtde_jogos = '8' where _id = 1");
		MainActivity tela = abrirPrincipal();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		esperar(100);
		// Yes sets ja_avaliou to 1 and opens the store page; No below also sets it to 1.
		assertEquals("1", config("ja_avaliou"));
		assertEquals("market://details?id=com.melvofen.desafiando", shadowOf(tela).getNextStartedActivity().getDataString());

		sql("update config set ja_avaliou = '0' where _id = 1");
		abrirPrincipal();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		esperar(100);
		assertEquals("1", config("ja_avaliou"));
		AlertDialog ultimo = ShadowAlertDialog.getLatestAlertDialog();
		abrirPrincipal();
		// The latest dialog is still the old one, so a screen opened after answering asks nothing.
		assertTrue(ultimo == ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void botoesAbremAsTelas() throws Exception {
		MainActivity tela = abrirPrincipal();
		tela.Compartilhar(null);
		Intent escolha = shadowOf(tela).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
		Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("Desafiando"));
		tela.Perguntas(null);
		assertEquals("market://details?id=com.show.showdeperguntas", shadowOf(tela).getNextStartedActivity().getDataString());
		View raiz = tela.findViewById(R.id.PainelPrincipal);
		// Each button is found by its label text and must start the listed activity.
		Object[][] botoes = { { "Outros apps", FrmApps.class }, { "Comprar moedas", FrmCompras.class },
				{ "Resultados", FrmResultados.class } };
		for (Object[] b : botoes) {
			java.util.ArrayList<View> achou = new java.util.ArrayList<View>();
			raiz.findViewsWithText(achou, (String) b[0], View.FIND_VIEWS_WITH_TEXT);
			achou.get(0).performClick();
			assertEquals(((Class<?>) b[1]).getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void rankingEConquistasConectadoOuSemInternet() throws Exception {
		MainActivity tela = abrirPrincipal();
		View botao = tela.findViewById(R.id.btnIniciar);
		tela.RankingFace(botao);
		Intent ranking = shadowOf(tela).getNextStartedActivity();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", ranking.getAction());
		assertEquals(tela.getString(R.string.leaderboard_melhores_desafios), ranking.getStringExtra("leaderboard"));
		tela.Conquistas(botao);
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(tela).getNextStartedActivity().getAction());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the ranking shows the no-internet dialog and achievements start
		// nothing.
		shadowOf(cm).setActiveNetworkInfo(null);
		tela.RankingFace(botao);
		assertEquals(tela.getString(R.string.uSemInternet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		tela.Conquistas(botao);
		assertNull(shadowOf(tela).getNextStartedActivity());
	}

	@Test
	public void resultadosPorMateria() throws Exception {
		abrirPrincipal();
		sql("update config set acertos_m = '3', erros_m = '1' where _id = 1");
		FrmResultados tela = Robolectric.buildActivity(FrmResultados.class).setup().get();
		assertEquals("3", texto(tela, R.id.txtAcertosM));
		assertEquals("1", texto(tela, R.id.txtErrosM));
		// 3 hits and 1 miss give 75.00%, and a subject with no answers shows 0.00%. String.format
		// uses the default locale, so the expected text follows the same decimal separator as the
		// screen.
		assertEquals(String.format("%.2f", 75.0) + "%", texto(tela, R.id.txtPM));
		assertEquals(String.format("%.2f", 0.0) + "%", texto(tela, R.id.txtPV));
	}
}
