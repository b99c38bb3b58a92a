/*
 * Drives the game screen through its rounds. The tests cover the subject wheel, picking an unused
 * question, right and wrong answers, the timer, paid helps, the offer to continue, sharing and
 * leaving, and scoring with bonuses. Each test opens the game through abrirJogo, optionally
 * seeding config first. It then reads the correct answer from txtCerta so it can click a right or
 * a wrong button. Effects are checked on views, the config and perguntas tables, started intents
 * and dialogs, and the InterstitialAd log tag.
 */
package com.melvofen.desafiando;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FrmJogoTest extends Base {
	/**
	 * Indexes 0 to 3 map to the four answer buttons.
	 */
	private static final int[] RESPOSTAS = { R.id.btnResp1, R.id.btnResp2, R.id.btnResp3, R.id.btnResp4 };

	/**
	 * Sets the subject code directly instead of spinning the wheel, then starts the round with it.
	 */
	private void jogar(FrmJogo jogo, String materia) {
		((android.widget.TextView) jogo.findViewById(R.id.txtMateria)).setText(materia);
		jogo.findViewById(R.id.btnJogar).performClick();
	}

	private int certa(FrmJogo jogo) {
		// txtCerta holds a 1-based answer number, so 3 becomes index 2 in RESPOSTAS.
		return Integer.parseInt(texto(jogo, R.id.txtCerta)) - 1;
	}

	private Button resposta(FrmJogo jogo, int i) {
		return (Button) jogo.findViewById(RESPOSTAS[i]);
	}

	private int fundo(View v) {
		// Returns the drawable resource the background was built from, which tells the right and
		// wrong styles apart.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private void sim() throws InterruptedException {
		// Confirms the latest alert dialog and lets its posted work run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		esperar(100);
	}

	private void errar(FrmJogo jogo) {
		// Adding 1 modulo 4 always picks a different button: a correct index of 3 wraps to 0.
		resposta(jogo, (certa(jogo) + 1) % 4).performClick();
	}

	@Test
	public void roletaSorteiaAMateria() throws Exception {
		FrmJogo jogo = abrirJogo();
		assertEquals(View.VISIBLE, jogo.findViewById(R.id.PGirar).getVisibility());
		assertEquals(View.GONE, jogo.findViewById(R.id.PJogo).getVisibility());
		// The first touchable view in the wheel panel starts the spin, and 5300 ms covers the spin
		// and its timer.
		jogo.findViewById(R.id.PGirar).getTouchables().get(0).performClick();
		esperar(5300);
		assertEquals(View.VISIBLE, jogo.findViewById(R.id.PMateria).getVisibility());
		assertEquals(View.VISIBLE, jogo.findViewById(R.id.PJogar).getVisibility());
		// The result must be one of the six subject codes.
		assertTrue(Arrays.asList("M", "P", "C", "G", "H", "V").contains(texto(jogo, R.id.txtMateria)));
		assertNotNull(((ImageView) jogo.findViewById(R.id.imgMateria)).getDrawable());
	}

	@Test
	public void perguntaNaoFeitaDaMateriaComTempo() throws Exception {
		FrmJogo jogo = abrirJogo();
		jogar(jogo, "G");
		assertEquals(View.VISIBLE, jogo.findViewById(R.id.PJogo).getVisibility());
		// Single quotes are doubled so the question text can sit inside an SQL literal.
		String pergunta = texto(jogo, R.id.btnPergunta).replace("'", "''");
		assertEquals(1, contar("ja_foi = 'S' and materia = 'G' and pergunta = '" + pergunta + "'"));
		// Exactly one used question shows that opening a round marks only the one shown.
		assertEquals(1, contar("ja_foi = 'S'"));
		assertEquals("30", texto(jogo, R.id.txtTempo));
		esperar(1100);
		// After just over a second, the countdown from 30 must have ticked at least once.
		assertTrue(Integer.parseInt(texto(jogo, R.id.txtTempo)) < 30);
	}

	@Test
	public void respostaCertaPontuaEVoltaParaARoleta() throws Exception {
		FrmJogo jogo = abrirJogo();
		jogar(jogo, "G");
		resposta(jogo, certa(jogo)).performClick();
		// A first right answer takes the score from 0 to 5 and counts one hit for G.
		assertEquals("5", texto(jogo, R.id.txtPontos));
		assertEquals("1", config("acertos_g"));
		assertEquals(View.VISIBLE, jogo.findViewById(R.id.btnCorreto).getVisibility());
		assertEquals(R.drawable.botao_certo, fundo(resposta(jogo, certa(jogo))));
		jogo.findViewById(R.id.btnContinuar).performClick();
		assertEquals(View.VISIBLE, jogo.findViewById(R.id.PEscolha).getVisibility());
		assertEquals(View.VISIBLE, jogo.findViewById(R.id.PGirar).getVisibility());
		assertEquals(View.GONE, jogo.findViewById(R.id.PJogo).getVisibility());
	}

	@Test
	public void respostaErradaEncerraOJogo() throws Exception {
		// A seeded prize of 30 points makes the final score 30, which the leaderboard and the
		// 30-point achievement must receive.
		FrmJogo jogo = abrirJogo("update config set pontos_premio = '30' where _id = 1");
		jogar(jogo, "H");
		int errada = (certa(jogo) + 1) % 4;
		resposta(jogo, errada).performClick();
		assertEquals(R.drawable.botao_certo, fundo(resposta(jogo, certa(jogo))));
		assertEquals(R.drawable.botao_erro, fundo(resposta(jogo, errada)));
		assertEquals(View.VISIBLE, jogo.findViewById(R.id.btnIncorreto).getVisibility());
		assertEquals(View.VISIBLE, jogo.findViewById(R.id.btnCompartilhar).getVisibility());
		assertEquals("1", config("erros_h"));
		GoogleApiClient cliente = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).build();
		assertEquals(30, Games.Leaderboards.getLeaderboardIntent(cliente, jogo.getString(R.string.leaderboard_melhores_desafios)).getLongExtra("score", 0));
		assertTrue(Games.Achievements.getAchievementsIntent(cliente).getStringArrayListExtra("unlocked")
				.contains(jogo.getString(R.string.achievement_30_pontos)));
		// One ad log entry shows the interstitial was requested while compras is still 0.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		// The balance rises from the starting 30 to 32 when this game ends.
		assertEquals("32", config("moedas"));
		assertEquals(jogo.getString(R.string.uGanhar1), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		jogo.findViewById(R.id.btnContinuar).performClick();
		assertTrue(jogo.isFinishing());
	}

	@Test
	public void tempoEsgotadoPerdeARodada() throws Exception {
		FrmJogo jogo = abrirJogo();
		jogar(jogo, "C");
		((android.widget.TextView) jogo.findViewById(R.id.txtTempo)).setText("0");
		// With the clock forced to 0, the next tick ends the round as timed out.
		esperar(1100);
		assertEquals(View.VISIBLE, jogo.findViewById(R.id.btnTempoAcabou).getVisibility());
		assertEquals("0", texto(jogo, R.id.txtTempo));
		assertEquals("1", config("erros_c"));
	}

	@Test
	public void ajudasCobramMoedas() throws Exception {
		FrmJogo jogo = abrirJogo();
		jogar(jogo, "M");
		// The handlers are called directly. Ajuda_Tempo costs 2 coins (30 to 28) and sets the
		// clock to 45. Ajuda_Explodir costs 3 (28 to 25) and hides two wrong answers. Ajuda_Pular
		// costs 4 (25 to 21) and loads and marks a new question.
		jogo.Ajuda_Tempo(null);
		assertEquals("28", config("moedas"));
		assertEquals("45", texto(jogo, R.id.txtTempo));
		jogo.Ajuda_Explodir(null);
		assertEquals("25", config("moedas"));
		int escondidas = 0;
		for (int i = 0; i < 4; i++) if (resposta(jogo, i).getVisibility() != View.VISIBLE) escondidas++;
		assertEquals(2, escondidas);
		assertEquals(View.VISIBLE, resposta(jogo, certa(jogo)).getVisibility());
		String antes = texto(jogo, R.id.btnPergunta);
		jogo.Ajuda_Pular(null);
		assertEquals("21", config("moedas"));
		assertNotEquals(antes, texto(jogo, R.id.btnPergunta));
		assertEquals(2, contar("ja_foi = 'S'"));

		// With 1 coin left, both helps are refused: the balance stays at 1 and the out-of-coins
		// dialog shows.
		sql("update config set moedas = '1' where _id = 1");
		jogo.Ajuda_Tempo(null);
		jogo.Ajuda_Pular(null);
		assertEquals("1", config("moedas"));
		assertEquals(jogo.getString(R.string.uMoeda), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void salveMeContinuaComOsPontosOuVaiParaACompra() throws Exception {
		FrmJogo jogo = abrirJogo("update config set pontos_premio = '10' where _id = 1");
		jogar(jogo, "V");
		errar(jogo);
		jogo.findViewById(R.id.btnVidas).performClick();
		// Paying to continue costs 5 coins (30 to 25). It hides the continue panel, loads a new
		// question and keeps the 10 points.
		sim();
		assertEquals("25", config("moedas"));
		assertEquals(View.GONE, jogo.findViewById(R.id.PContinuar).getVisibility());
		assertEquals(2, contar("ja_foi = 'S'"));
		assertEquals("10", texto(jogo, R.id.txtPontos));

		errar(jogo);
		// With 4 coins, under the 5 needed, confirming opens the shop instead and charges nothing.
		sql("update config set moedas = '4' where _id = 1");
		jogo.findViewById(R.id.btnVidas).performClick();
		sim();
		assertEquals("4", config("moedas"));
		assertEquals(FrmCompras.class.getName(), shadowOf(jogo).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void compartilharMoedasEVoltar() throws Exception {
		FrmJogo jogo = abrirJogo("update config set pontos_premio = '15' where _id = 1");
		jogo.findViewById(R.id.btnCompartilhar).performClick();
		// The share chooser wraps the text intent, and its text must carry the seeded 15 points.
		Intent envio = shadowOf(jogo).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("Fiz 15 pontos"));
		jogo.Moedas(jogo.findViewById(R.id.txtMoedas));
		assertEquals(FrmCompras.class.getName(), shadowOf(jogo).getNextStartedActivity().getComponent().getClassName());
		jogo.onBackPressed();
		AlertDialog sair = ShadowAlertDialog.getLatestAlertDialog();
		// Back asks for confirmation, and confirming finishes the screen.
		assertEquals(jogo.getString(R.string.uSair2), shadowOf(sair).getMessage().toString());
		sim();
		assertTrue(jogo.isFinishing());
	}

	@Test
	public void pontuacaoPorFaixaBonusEAnuncio() throws Exception {
		// compras = '1' marks purchases as made, which the missing ad log checks at the end.
		FrmJogo jogo = abrirJogo("update config set compras = '1' where _id = 1");
		// Each case is games played, points before and points after a right answer. With 10 games
		// a hit adds 10 (40 to 50), and with 20 games it adds 15 (40 to 55).
		int[][] casos = { { 10, 40, 50 }, { 20, 40, 55 } };
		for (int[] caso : casos) {
			jogar(jogo, "P");
			sql("update config set qtde_jogos = '" + caso[0] + "', pontos_atual = '" + caso[1] + "' where _id = 1");
			resposta(jogo, certa(jogo)).performClick();
			assertEquals(String.valueOf(caso[2]), config("pontos_atual"));
		}
		// The bonus fields are read through reflection with access checks turned off.
		Field bonus2x = FrmJogo.class.getDeclaredField("Bonus2x");
		bonus2x.setAccessible(true);
		Field bonusMoedas = FrmJogo.class.getDeclaredField("BonusMoedas");
		bonusMoedas.setAccessible(true);
		// Each case is points before and after a hit with Bonus2x set to 1: 0 goes to 5, and 40
		// goes to 80.
		int[][] dobro = { { 0, 5 }, { 40, 80 } };
		for (int[] caso : dobro) {
			jogar(jogo, "P");
			bonus2x.set(jogo, "1");
			sql("update config set pontos_atual = '" + caso[0] + "' where _id = 1");
			resposta(jogo, certa(jogo)).performClick();
			assertEquals(String.valueOf(caso[1]), config("pontos_atual"));
		}
		jogar(jogo, "P");
		bonus2x.set(jogo, "");
		bonusMoedas.set(jogo, "4");
		resposta(jogo, certa(jogo)).performClick();
		// A BonusMoedas of 4 adds 4 coins on a hit, so 30 becomes 34.
		assertEquals("34", config("moedas"));

		jogar(jogo, "P");
		errar(jogo);
		// No interstitial is logged after losing because purchases were marked as made.
		assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void materiaEsgotadaDesmarcaAsPerguntas() throws Exception {
		FrmJogo jogo = abrirJogo();
		// Every G question is pre-marked as used, so the round must reset them and mark only the
		// one it shows.
		sql("update perguntas set ja_foi = 'S' where materia = 'G'");
		jogar(jogo, "G");
		assertEquals(1, contar("ja_foi = 'S'"));
		String pergunta = texto(jogo, R.id.btnPergunta).replace("'", "''");
		assertEquals(1, contar("ja_foi = 'S' and materia = 'G' and pergunta = '" + pergunta + "'"));
	}
}
