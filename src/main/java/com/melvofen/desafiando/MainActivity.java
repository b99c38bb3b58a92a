/*
 * Runs the quiz game's main menu: on first launch it fills a local SQLite database with one config
 * row and the question bank, then shows the menu, the coin count, a random tip and, once per
 * calendar day, a prize wheel. All persistent state lives in the config row with _id 1, read and
 * written through the single database field that onCreate opens and onDestroy closes. A one-shot
 * Timer delays the seeding and menu setup in Atualizar by one second. A second one-shot Timer in
 * Girar delays the prize payout in Calcular_Premio until the wheel animation ends, and both post
 * their work to the UI thread. Theme music in mp follows onStart, onStop and the sound flag in
 * campo3, while a GoogleApiClient connects in onStart for the leaderboard and achievements screens
 * and disconnects in onStop.
 */
package com.melvofen.desafiando;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own GoogleApiClient listener, so onConnected, onConnectionSuspended and
 * onConnectionFailed receive the client's callbacks.
 */
public class MainActivity extends Activity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	Button btnIniciar;
	/**
	 * Ja_Avaliou replaces helper and database, so every method reaches the database through the
	 * field at call time rather than through a copy taken earlier.
	 */
	DbHelper helper;
	private SQLiteDatabase database;
	/**
	 * Theme music player, null when music is off or stopped. Wherever this field is stopped and
	 * released, the calls sit inside a try, so a null or already released player only ends in the
	 * catch.
	 */
	public MediaPlayer mp = null;
	/**
	 * Shared one-shot timer: onCreate and Girar each store a new Timer here, and each task cancels
	 * t on its first run so it fires once; onDestroy cancels whichever Timer was stored last.
	 */
	private Timer t;
	/**
	 * Columns for the existence check on perguntas in Atualizar and Iniciar; only the row count of
	 * that query is used.
	 */
	private static final String[] campos = { "pergunta", "_id" };
	/**
	 * Set by Atualizar when it seeds the database, which keeps the daily wheel from appearing on
	 * that same launch.
	 */
	private boolean PrimeiroAcesso = false;
	/**
	 * Holds the last dialog built by Avaliar, RankingFace or Conquistas.
	 */
	private AlertDialog alerta;
	ImageView imgLogo, imgVolume, imgSemVolume, imgRoleta;
	LinearLayout PainelPrincipal, PainelAguarde, PRoleta, PJogar, PGirar;
	TextView txtMoedas, txtPremio, txtDicas;
	/**
	 * Prize key chosen by Girar and read by Calcular_Premio when the delayed task fires; it stays
	 * empty until the first spin.
	 */
	private String RoletaDia = "";

	/* Request code used to invoke sign in user interactions. */
	private static int RC_SIGN_IN = 9001;

	/* Client used to interact with Google APIs. */
	private GoogleApiClient mGoogleApiClient;

	/*
	 * A flag indicating that a PendingIntent is in progress and prevents us
	 * from starting further intents.
	 */
	private boolean mResolvingConnectionFailure = false;

	/*
	 * Automatically start the sign in flow on the first connection failure.
	 */
	private boolean mAutoStartSignInflow = true;

	private boolean mSignInClicked = false;

	private boolean mExplicitSignOut = false;

	private boolean mInSignInFlow = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The framework requires window features to be requested before setContentView, so these
		// calls must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);

		// Built here but connected in onStart and disconnected in onStop, so the connection
		// follows the activity's visible lifetime.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Games.API)
				.addScope(Games.SCOPE_GAMES).addApi(Plus.API)
				.addScope(new Scope("profile")).build();

		PainelPrincipal = (LinearLayout) findViewById(R.id.PainelPrincipal);
		PainelAguarde = (LinearLayout) findViewById(R.id.PainelAguarde);
		PRoleta = (LinearLayout) findViewById(R.id.PRoleta);
		PJogar = (LinearLayout) findViewById(R.id.PJogar);
		PGirar = (LinearLayout) findViewById(R.id.PGirar);
		txtMoedas = (TextView) findViewById(R.id.txtMoedas);
		txtPremio = (TextView) findViewById(R.id.txtPremio);
		txtDicas = (TextView) findViewById(R.id.txtDicas);
		btnIniciar = (Button) findViewById(R.id.btnIniciar);
		imgLogo = (ImageView) findViewById(R.id.imgLogo);
		imgVolume = (ImageView) findViewById(R.id.imgVolume);
		imgSemVolume = (ImageView) findViewById(R.id.imgSemVolume);
		imgRoleta = (ImageView) findViewById(R.id.imgRoleta);
		// One writable database is opened for the activity's lifetime and shared by every method
		// until onDestroy closes it.
		helper = new DbHelper(this);
		database = helper.getWritableDatabase();

		// The waiting panel stays up until Atualizar swaps it for the main panel.
		Esconder();

		t = new Timer();
		// The period is 1000 ms, but the first run cancels the timer, so Atualizar runs once,
		// about one second after onCreate, on the UI thread because it touches views. By then
		// onStart has already run, which matters on a first launch.
		t.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						t.cancel();
						Atualizar();
					}
				});
			}
		}, 1000, 1000);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.i("GOOGLE", "Google Play Conectada.");
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.i("GOOGLE", "Google Play Falha.");
		// Once a resolution has started, this flag stays set, since only a failed start clears it
		// below, so every later failure returns here.
		if (mResolvingConnectionFailure) {
			// already resolving
			return;
		}

		// If auto sign-in is enabled, launch the sign-in flow
		if (mAutoStartSignInflow) {
			// Clearing this first makes the automatic flow run at most once per activity instance;
			// later failures only log.
			mAutoStartSignInflow = false;
			mSignInClicked = false;
			mResolvingConnectionFailure = true;

			Log.i("GOOGLE", "Google Play tentando resolver erro.");

			// A false return means no resolution activity was started, so the flag is cleared, but
			// mAutoStartSignInflow is already false and later failures only log.
			if (!resolveConnectionFailure(this, mGoogleApiClient, result,
					RC_SIGN_IN, "ERRO DESCONHECIDO!")) {
				mResolvingConnectionFailure = false;
			}
		}
	}

	/**
	 * Returns true only when a resolution activity was launched with requestCode. An unresolvable
	 * error shows the Play services error dialog, or an alert with fallbackErrorMessage when no
	 * such dialog exists, and returns false; a cancelled resolution intent triggers a fresh
	 * connect and also returns false.
	 */
	public static boolean resolveConnectionFailure(Activity activity,
			GoogleApiClient client, ConnectionResult result, int requestCode,
			String fallbackErrorMessage) {

		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				// The intent was canceled before it was sent. Attempt to
				// connect again to get an updated ConnectionResult.
				client.connect();
				return false;
			}
		} else {
			// not resolvable... so show an error message
			int errorCode = result.getErrorCode();
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode,
					activity, requestCode);
			if (dialog != null) {
				dialog.show();
			} else {
				// no built-in dialog: show the fallback error message
				showAlert(activity, fallbackErrorMessage);
			}
			return false;
		}
	}

	/**
	 * Plain message dialog; the neutral OK button has a null listener, so it just dismisses the
	 * dialog.
	 */
	public static void showAlert(Activity activity, String message) {
		(new AlertDialog.Builder(activity)).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}

	@Override
	public void onConnectionSuspended(int i) {
		Log.i("GOOGLE", "Google Play Suspensa.");
		// Reconnects right away after a suspension, without waiting for user action.
		mGoogleApiClient.connect();
	}

	/**
	 * An empty perguntas table marks the first launch. In that case the method creates the config
	 * row and nine question groups, turns sound on and starts the theme, because the
	 * Buscar_Som_Atual call in onStart ran before the config row existed and found nothing to
	 * play. It then shows the main panel, refreshes coins, adds a column if absent, may ask for a
	 * rating and, except on the seeding launch, checks the daily wheel. An SQLiteException stops
	 * the sequence where it occurs and is only logged.
	 */
	@SuppressLint("LongLogTag")
	public void Atualizar() {
		Boolean EncontrouRegistro = false;
		try {
			// Verifica se as perguntas já foram cadastradas.
			Cursor reg = database.query("perguntas", campos, null, null,
					null, null, null);
			if (reg.getCount() > 0) {
				EncontrouRegistro = true;
			} else {
				EncontrouRegistro = false;
			}
			reg.close();
			// The config row must be inserted before Salvar_Som and Buscar_Som_Atual, since both
			// work on the row with _id 1.
			if (!EncontrouRegistro) {
				// 1° Acesso
				Cadastrar_Parametros();
				Cadastrar_Perguntas_1000();
				Cadastrar_Perguntas_2000();
				Cadastrar_Perguntas_3000();
				Cadastrar_Perguntas_4000();
				Cadastrar_Perguntas_5000();
				Cadastrar_Perguntas_6000();
				Cadastrar_Perguntas_7000();
				Cadastrar_Perguntas_8000();
				Cadastrar_Perguntas_9000();
				Salvar_Som("1");
				PrimeiroAcesso = true;
				Buscar_Som_Atual();
			}
			// This runs on every launch, not only the first.
			database.execSQL("update config set campo4 = '0' where _id = 1");
			PainelAguarde.setVisibility(View.GONE);
			PainelPrincipal.setVisibility(View.VISIBLE);
			Atualizar_Moedas();
			AtualizarBD();
			Avaliar();
			// On the seeding launch the stored date is still empty, so the next launch sees a date
			// different from today and shows the wheel.
			if (!PrimeiroAcesso) {
				Roleta_Diaria();
			}

		} catch (SQLiteException e) {
			Log.i("Erro atualizar. Motivo: ", e.toString());
		}
	}

	@SuppressLint("LongLogTag")
	private void Buscar_Som_Atual() {

		// With no player, or one already released by its completion listener, stop throws and the
		// empty catch moves on.
		try {
			mp.stop();
			mp.release();
			mp = null;
		} catch (Exception e) {
		}

		try {
			String qrySelect = "select campo3 from config where _id = 1";
			Cursor cursor = database.rawQuery(qrySelect, null);
			if (cursor.moveToFirst()) {
				// percorre cada uma das linhas retornadas no comando select
				do {
					String som;
					// A null flag counts as "0", so the muted icon shows and no player is created.
					if (cursor.isNull(0))
						som = "0";
					else
						som = cursor.getString(0);

					if (som.equals("1")) {
						// som ligado
						imgVolume.setVisibility(View.VISIBLE);
						imgSemVolume.setVisibility(View.GONE);
						mp = MediaPlayer.create(MainActivity.this, R.raw.tema);
						// The completion listener frees the player when the theme ends, but the
						// field still points at it, so the next stop above throws into its catch.
						mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.stop();
								mp.release();
							}
						});
						mp.start();
					} else {
						// som desligado
						imgVolume.setVisibility(View.GONE);
						imgSemVolume.setVisibility(View.VISIBLE);
					}

				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Erro som. Motivo: ", e.toString());
		}

	}

	/**
	 * Copies the moedas column of config row 1 into txtMoedas, showing null as "0".
	 * Calcular_Premio later parses this label, so it is refreshed after each coin change made
	 * here.
	 */
	private void Atualizar_Moedas() {

		try {
			String qrySelect = "select moedas from config where _id = 1";
			Cursor cursor = database.rawQuery(qrySelect, null);
			if (cursor.moveToFirst()) {
				// percorre cada uma das linhas retornadas no comando select
				do {
					String moedas;
					if (cursor.isNull(0))
						moedas = "0";
					else
						moedas = cursor.getString(0);

					// The label takes the stored text unchanged; a non-numeric value would make
					// the Integer.parseInt calls in Calcular_Premio throw.
					txtMoedas.setText(moedas);

				} while (cursor.moveToNext());
			}
			cursor.close();
			Log.i("Moedas.", "OK");
		} catch (Exception e) {
			Log.i("Erro atualizar moedas. Motivo: ", e.toString());
		}

	}

	@SuppressLint("LongLogTag")
	public void Salvar_Som(String som) {

		try {
			database.execSQL("update config set campo3 = ? where _id = 1",
					new Object[] { som });
		} catch (SQLiteException e) {
			Log.i("Erro som", e.toString());
		}
	}

	/**
	 * The ALTER can succeed only while the column is absent; afterwards it throws because the
	 * column exists, and the catch ignores that, so the call can run on every launch.
	 */
	private void AtualizarBD() {
		try {
			database.execSQL("ALTER TABLE config ADD COLUMN qtde_propagandas text");

		} catch (Exception e) {
			// campo já existe
		}
	}

	/**
	 * Asks for a store rating when qtde_jogos is 8 or more and ja_avaliou is not "1". For example,
	 * qtde_jogos "9" with ja_avaliou "0" shows the dialog, while "7", or any count with ja_avaliou
	 * "1", shows nothing. Both buttons call Ja_Avaliou, so after either answer the prompt stops
	 * appearing.
	 */
	private void Avaliar() {

		Cursor cursor = null;
		try {
			String qrySelect = "select qtde_jogos,ja_avaliou from config where _id = 1";
			cursor = database.rawQuery(qrySelect, null);
			Integer qtde_jogos;
			if (cursor.moveToFirst()) {
				// percorre cada uma das linhas retornadas no comando select
				do {
					Boolean AvaliarAgora = false;
					String temp;
					if (cursor.isNull(0))
						temp = "0";
					else
						temp = cursor.getString(0);

					// A value that is not a number, such as an empty string, throws here; the
					// catch only logs it, so no dialog shows.
					qtde_jogos = Integer.parseInt(temp);
					if (qtde_jogos >= 8)
						AvaliarAgora = true;

					String ja_avaliou;
					if (cursor.isNull(1))
						ja_avaliou = "0";
					else
						ja_avaliou = cursor.getString(1);

					if (!ja_avaliou.equals("1")) {
						// nunca avaliou, verifica se já jogou 8 ou mais
						// partidas
						if (AvaliarAgora) {
							// abre a mensagem com a avaliação
							AlertDialog.Builder builder = new AlertDialog.Builder(
									this);
							String avaliar = getResources().getString(
									R.string.uAvaliarUsuario);
							builder.setTitle(avaliar);

							String avaliar2 = getResources().getString(
									R.string.uAvaliarUsuario2);
							builder.setMessage(avaliar2);

							String sim = getResources().getString(
									R.string.uSim);
							String nao = getResources().getString(R.string.uNao);

							builder.setPositiveButton(sim,
									new DialogInterface.OnClickListener() {
										@SuppressLint("LongLogTag")
										public void onClick(
												DialogInterface dialog, int which) {
											// If startActivity throws, for example when no app
											// handles the market URI, the empty catch skips
											// Ja_Avaliou and the prompt can return on a later
											// launch.
											try {
												// ir para a loja para avaliar
												Intent intent = new Intent(
														Intent.ACTION_VIEW);
												intent.setData(Uri
														.parse("market://details?id=com.melvofen.desafiando"));
												startActivity(intent);
												Ja_Avaliou();
											} catch (Exception e) {
											}
										}
									});

							builder.setNegativeButton(nao,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int which) {
											// Declining also sets the flag, so the prompt is not
											// shown again.
											Ja_Avaliou();
										}
									});

							// cria o alerta
							alerta = builder.create();

							// apresenta o alerta
							alerta.show();
						}
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Log.i("Erro avaliar. Motivo: ", e.toString());
		} finally {
			// Closed in finally so the cursor is released even when parsing throws.
			if (cursor != null)
				cursor.close();
		}

	}

	@SuppressLint("LongLogTag")
	private void Ja_Avaliou() {
		try {
			// The old database is closed first, then this replaces the shared helper and
			// database fields that the other methods use afterwards.
			database.close();
			helper = new DbHelper(this);
			database = helper.getWritableDatabase();

			database.execSQL("update config set ja_avaliou = '1' where _id = 1");
		} catch (Exception e) {
			Log.i("Erro avaliar. Motivo: ", e.toString());
		}

	}

	// esconde o conteúdo até terminar de carregar
	private void Esconder() {
		PainelPrincipal.setVisibility(View.GONE);
		PainelAguarde.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the leaderboard when a network is present. If the Games client is not yet connected,
	 * it starts connecting, and a background thread checks once more after 2300 ms; if the client
	 * is still not connected, the tap does nothing. Without a network it shows the no-internet
	 * dialog instead.
	 */
	public void RankingFace(View v) {
		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.anim_alpha);
		v.startAnimation(animTranslate);

		if (verificaConexao()) {
			if (mGoogleApiClient.isConnected()) {

				String LEADERBOARD_ID = getResources().getString(
						R.string.leaderboard_melhores_desafios);
				final int REQUEST_LEADERBOARD = 0;

				startActivityForResult(
						Games.Leaderboards.getLeaderboardIntent(
								mGoogleApiClient, LEADERBOARD_ID),
						REQUEST_LEADERBOARD);
			} else {
				mGoogleApiClient.connect();

				// The wait runs off the UI thread so the menu stays responsive; the single check
				// after the sleep is the only retry.
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(2300);
							if (mGoogleApiClient.isConnected()) {
								String LEADERBOARD_ID = getResources()
										.getString(
												R.string.leaderboard_melhores_desafios);
								final int REQUEST_LEADERBOARD = 0;

								startActivityForResult(
										Games.Leaderboards
												.getLeaderboardIntent(
														mGoogleApiClient,
														LEADERBOARD_ID),
										REQUEST_LEADERBOARD);
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();

			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			String atencao = getResources().getString(R.string.uAtencao);
			String semInternet = getResources().getString(R.string.uSemInternet);
			builder.setTitle(atencao);
			builder.setMessage(semInternet);

			// The OK listener is empty; the button only dismisses the dialog.
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});

			alerta = builder.create();
			alerta.show();
		}

	}

	/**
	 * Follows the same flow as RankingFace for the achievements screen: it opens directly when
	 * connected, retries once after 2300 ms otherwise, and shows the no-internet dialog without a
	 * network.
	 */
	public void Conquistas(View v) {
		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.anim_alpha);
		v.startAnimation(animTranslate);

		if (verificaConexao()) {
			if (mGoogleApiClient.isConnected()) {
				int REQUEST_ACHIEVEMENTS = 0;
				startActivityForResult(
						Games.Achievements
								.getAchievementsIntent(mGoogleApiClient),
						REQUEST_ACHIEVEMENTS);
			} else {
				mGoogleApiClient.connect();
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(2300);
							if (mGoogleApiClient.isConnected()) {

								int REQUEST_ACHIEVEMENTS = 0;
								startActivityForResult(
										Games.Achievements
												.getAchievementsIntent(mGoogleApiClient),
										REQUEST_ACHIEVEMENTS);
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			String atencao = getResources().getString(R.string.uAtencao);
			String semInternet = getResources().getString(R.string.uSemInternet);
			builder.setTitle(atencao);
			builder.setMessage(semInternet);

			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});

			alerta = builder.create();
			alerta.show();
		}
	}

	/**
	 * Plays the tap animation and opens FrmResultados; the intent carries no extras.
	 */
	public void Resultados(View v) {
		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.anim_alpha);
		v.startAnimation(animTranslate);
		Intent intent = new Intent(this, FrmResultados.class);
		startActivity(intent);
	}

	/**
	 * Plays the tap animation and opens FrmCompras; the intent carries no extras.
	 */
	public void Moedas(View v) {
		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.anim_alpha);
		v.startAnimation(animTranslate);
		Intent intent = new Intent(this, FrmCompras.class);
		startActivity(intent);
	}

	@SuppressLint("LongLogTag")
	public void Volume(View v) {

		try {
			if (imgVolume.getVisibility() == View.VISIBLE) {
				// som ligado
				imgVolume.setVisibility(View.GONE);
				imgSemVolume.setVisibility(View.VISIBLE);

				// salva som desligado
				database.execSQL("update config set campo3 = '0' where _id = 1");

				// desativa som
				Buscar_Som_Atual();
			} else {
				// som desligado
				imgVolume.setVisibility(View.VISIBLE);
				imgSemVolume.setVisibility(View.GONE);

				// salva som ligado
				database.execSQL("update config set campo3 = '1' where _id = 1");

				// ativa som
				Buscar_Som_Atual();
			}
		} catch (Exception e) {
			Log.i("Erro som", e.toString());
		}
	}
	
	@SuppressLint("LongLogTag")
	public void Compartilhar(View v) {

		try {
			Intent sendIntent = new Intent();
	        sendIntent.setAction(Intent.ACTION_SEND);
	        sendIntent.putExtra(Intent.EXTRA_TEXT, "Baixe o jogo Desafiando: https://play.google.com/store/apps/details?id=com.melvofen.desafiando");
	        sendIntent.setType("text/plain");
	        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
			
		} catch (Exception e) {
			Log.i("Erro som", e.toString());
		}
		
	}
	@SuppressLint("LongLogTag")
	public void Apps(final View v) {

		try {
			Animation animTranslate = AnimationUtils.loadAnimation(this,
					R.anim.anim_alpha);
			v.startAnimation(animTranslate);
			Intent intent = new Intent(this, FrmApps.class);
			startActivity(intent);
		} catch (Exception e) {
			Log.i("Erro apps", e.toString());
		}
		
	}

	@SuppressLint("LongLogTag")
	public void Iniciar(View v) {

		Boolean EncontrouRegistro = false;

		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.anim_alpha);
		v.startAnimation(animTranslate);

		// Verifica se as perguntas estão cadastradas.
		Cursor reg = database.query("perguntas", campos, null, null, null,
				null, null);
		if (reg.getCount() > 0) {
			EncontrouRegistro = true;
		} else {
			EncontrouRegistro = false;
			Toast.makeText(this,
					"Desculpa, problemas com o aplicativo. Instalar novamente.",
					Toast.LENGTH_SHORT).show();
		}
		reg.close();

		if (EncontrouRegistro) {
			try {
				// iniciando novos pontos.
				database.execSQL("update config set pontos_atual = pontos_premio,qtde_jogos = '0' where _id = 1");
				database.execSQL("update config set pontos_premio = 0 where _id = 1");
				// Music stops after the updates in the same try, so a null player throws only
				// after the scores are written.
				mp.stop();
				mp.release();
				mp = null;
			} catch (Exception e) {
				Log.i("Erro novo jogo. Motivo: ", e.toString());
			}
			// FrmJogo starts even if the updates above failed, because the catch only logs.
			Intent intent = new Intent(this, FrmJogo.class);
			startActivity(intent);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		Buscar_Som_Atual();
		Atualizar_Moedas();

		Animation animTranslate1 = AnimationUtils.loadAnimation(this,
				R.anim.anim_botao);
		btnIniciar.startAnimation(animTranslate1);

		mGoogleApiClient.connect();
		
		Dicas();

		Log.i("OnStart", "Iniciou app.");
	}

	@SuppressLint("LongLogTag")
	private void Dicas() {
		Random r = new Random();
		// nextInt(13) returns 0 to 12 with equal chance, one number for each tip.
		int x = r.nextInt(13);
		if (x == 0)
			txtDicas.setText("Dica: Confira sua pontuação no ranking.");
		else if (x == 1)
			txtDicas.setText("Dica: Faça o login Google para salvar sua pontuação.");
		else if (x == 2)
			txtDicas.setText("Dica: Quanto maior sua pontuação mais difícil fica o jogo.");
		else if (x == 3)
			txtDicas.setText("Dica: Confira seu desempenho por matéria em Resultados.");
		else if (x == 4)
			txtDicas.setText("Dica: Conquistas é um modo divertido, desbloqueie todos.");
		else if (x == 5)
			txtDicas.setText("Dica: Compre moedas para chegar mais longe.");
		else if (x == 6)
			txtDicas.setText("Dica: Ganhe moedas se fizer mais de 10 pontos.");
		else if (x == 7)
			txtDicas.setText("Dica: Dobre sua pontuação se sair 2X na roleta.");
		else if (x == 8)
			txtDicas.setText("Dica: Ganhe moedas na roleta do jogo.");
		else if (x == 9)
			txtDicas.setText("Dica: Cuidado com o tempo, 30 segundos por desafio.");
		else if (x == 10)
			txtDicas.setText("Dica: Salve-me é uma forma de continuar seu jogo com a mesma pontuação.");
		else if (x == 11)
			txtDicas.setText("Dica: Chame os amigos para se divertir com Desafiando.");
		else
			txtDicas.setText("Dica: Roleta diária para ganhar moedas ou pontos");

	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			mp.stop();
			mp.release();
			mp = null;
		} catch (Exception e) {
		}
		mGoogleApiClient.disconnect();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is cancelled first, so it cannot fire Atualizar or Calcular_Premio on the
		// database closed here, after which no query in this activity may run.
		t.cancel();
		database.close();
		// Releases music if onStop has not already done so; a null player ends in the empty catch.
		try {
			mp.stop();
			mp.release();
			mp = null;
		} catch (Exception e) {
		}

	}

	@SuppressLint("LongLogTag")
	public void Cadastrar_Parametros() {

		try {
			database.execSQL("INSERT INTO config(_id,campo1,campo2,campo3,campo4,campo5,campo6,qtde_jogos,ja_avaliou,pontos_face,pontos_atual,moedas,acertos_m,erros_m,acertos_p,erros_p,acertos_c,erros_c,acertos_g,erros_g,acertos_h,erros_h,acertos_v,erros_v,pontos_premio,data,partidas,compras,vidas)" + "values(1,'','','1','','','','','','','','30','0','0','0','0','0','0','0','0','0','0','0','0','0','','0','0','5')");
		} catch (SQLiteException e) {
			Log.i("Erro config.", e.toString());
		}

	}

	/**
	 * Grava uma pergunta nova (ainda não feita) da matéria M, P, C, G, H ou V; certa é a
	 * resposta correta, de "1" a "4".
	 */
	@SuppressLint("LongLogTag")
	private void Cadastrar_Pergunta(String materia, String pergunta, String resp1,
			String resp2, String resp3, String resp4, String certa) {
		// Bound parameters keep quotes in the text, such as the escaped quotes around "cidadão",
		// from breaking the SQL.
		try {
			database.execSQL("insert into perguntas(pergunta,resp1,resp2,resp3,resp4,certa,tipo,flag,ja_foi,materia) values(?,?,?,?,?,?,?,?,?,?)",
					new Object[] { pergunta, resp1, resp2, resp3, resp4, certa, "1", "", "N", materia });
		} catch (SQLiteException e) {
			Log.i("Erro cadastrar pergunta.", e.toString());
		}
	}

	/**
	 * Each group inserts six questions, one per subject letter in the order M, P, C, G, H, V;
	 * Atualizar calls all nine groups, giving 54 rows on first launch.
	 */
	private void Cadastrar_Perguntas_1000() {
		Cadastrar_Pergunta("M", "Quanto é 7 x 8?", "54", "56", "64", "48", "2");
		Cadastrar_Pergunta("P", "Qual é o plural de \"cidadão\"?", "Cidadões", "Cidadãos", "Cidadães", "Cidadãoes", "2");
		Cadastrar_Pergunta("C", "Qual é a fórmula química da água?", "H2O", "CO2", "O2", "NaCl", "1");
		Cadastrar_Pergunta("G", "Qual é a capital do Brasil?", "Rio de Janeiro", "São Paulo", "Salvador", "Brasília", "4");
		Cadastrar_Pergunta("H", "Em que ano os portugueses chegaram ao Brasil?", "1500", "1492", "1822", "1889", "1");
		Cadastrar_Pergunta("V", "Quantos jogadores um time de futebol tem em campo?", "9", "10", "11", "12", "3");
	}

	private void Cadastrar_Perguntas_2000() {
		Cadastrar_Pergunta("M", "Qual é a raiz quadrada de 81?", "7", "8", "9", "10", "3");
		Cadastrar_Pergunta("P", "Qual destas palavras é um verbo?", "Casa", "Correr", "Azul", "Rápido", "2");
		Cadastrar_Pergunta("C", "Qual planeta é conhecido como planeta vermelho?", "Vênus", "Júpiter", "Marte", "Saturno", "3");
		Cadastrar_Pergunta("G", "Qual é o maior oceano do mundo?", "Atlântico", "Índico", "Ártico", "Pacífico", "4");
		Cadastrar_Pergunta("H", "Em que ano foi proclamada a independência do Brasil?", "1500", "1808", "1822", "1889", "3");
		Cadastrar_Pergunta("V", "Quantos dias tem um ano bissexto?", "364", "365", "366", "367", "3");
	}

	private void Cadastrar_Perguntas_3000() {
		Cadastrar_Pergunta("M", "Quanto é 15% de 200?", "15", "20", "30", "45", "3");
		Cadastrar_Pergunta("P", "Qual é o antônimo de \"alegre\"?", "Feliz", "Triste", "Contente", "Animado", "2");
		Cadastrar_Pergunta("C", "Qual gás as plantas absorvem na fotossíntese?", "Oxigênio", "Nitrogênio", "Gás carbônico", "Hélio", "3");
		Cadastrar_Pergunta("G", "Qual é o maior estado do Brasil em área?", "Amazonas", "Pará", "Mato Grosso", "Minas Gerais", "1");
		Cadastrar_Pergunta("H", "Quem proclamou a República no Brasil?", "Dom Pedro I", "Getúlio Vargas", "Deodoro da Fonseca", "Tiradentes", "3");
		Cadastrar_Pergunta("V", "Quantas cores tem o arco-íris?", "5", "6", "7", "8", "3");
	}

	private void Cadastrar_Perguntas_4000() {
		Cadastrar_Pergunta("M", "Quantos lados tem um hexágono?", "5", "6", "7", "8", "2");
		Cadastrar_Pergunta("P", "Qual é o sujeito da frase \"O gato dormiu\"?", "O gato", "Dormiu", "Gato dormiu", "Não há sujeito", "1");
		Cadastrar_Pergunta("C", "Quantos ossos tem o corpo humano adulto?", "106", "206", "306", "256", "2");
		Cadastrar_Pergunta("G", "Em qual continente fica o Egito?", "Ásia", "Europa", "África", "Oceania", "3");
		Cadastrar_Pergunta("H", "Quem assinou a Lei Áurea?", "Princesa Isabel", "Imperatriz Leopoldina", "Dom Pedro I", "Dom João VI", "1");
		Cadastrar_Pergunta("V", "Quantos minutos tem uma hora?", "30", "60", "90", "100", "2");
	}

	private void Cadastrar_Perguntas_5000() {
		Cadastrar_Pergunta("M", "Quanto é 144 dividido por 12?", "10", "11", "12", "14", "3");
		Cadastrar_Pergunta("P", "Quantas sílabas tem a palavra \"borboleta\"?", "3", "4", "5", "2", "2");
		Cadastrar_Pergunta("C", "Qual órgão bombeia o sangue no corpo humano?", "Pulmão", "Fígado", "Coração", "Rim", "3");
		Cadastrar_Pergunta("G", "Qual é a capital da Argentina?", "Santiago", "Buenos Aires", "Montevidéu", "Lima", "2");
		Cadastrar_Pergunta("H", "Quem foi o primeiro imperador do Brasil?", "Dom Pedro I", "Dom Pedro II", "Dom João VI", "Deodoro da Fonseca", "1");
		Cadastrar_Pergunta("V", "Qual animal é conhecido como o rei da selva?", "Tigre", "Elefante", "Leão", "Urso", "3");
	}

	private void Cadastrar_Perguntas_6000() {
		Cadastrar_Pergunta("M", "Quanto é 2 elevado a 5?", "10", "16", "25", "32", "4");
		Cadastrar_Pergunta("P", "Qual palavra está escrita corretamente?", "Exceção", "Exseção", "Escessão", "Excessão", "1");
		Cadastrar_Pergunta("C", "A quantos graus a água ferve ao nível do mar?", "50 °C", "90 °C", "100 °C", "120 °C", "3");
		Cadastrar_Pergunta("G", "Qual é o país mais populoso da América do Sul?", "Argentina", "Brasil", "Colômbia", "Peru", "2");
		Cadastrar_Pergunta("H", "Em que ano começou a Segunda Guerra Mundial?", "1914", "1939", "1945", "1929", "2");
		Cadastrar_Pergunta("V", "Quantas patas tem uma aranha?", "6", "8", "10", "4", "2");
	}

	private void Cadastrar_Perguntas_7000() {
		Cadastrar_Pergunta("M", "Quanto é 3/4 de 100?", "25", "50", "75", "34", "3");
		Cadastrar_Pergunta("P", "Qual é o feminino de \"ator\"?", "Atora", "Atriz", "Atoresa", "Atrice", "2");
		Cadastrar_Pergunta("C", "Qual é o maior planeta do Sistema Solar?", "Terra", "Saturno", "Júpiter", "Netuno", "3");
		Cadastrar_Pergunta("G", "Qual é a capital de Portugal?", "Porto", "Lisboa", "Coimbra", "Braga", "2");
		Cadastrar_Pergunta("H", "Qual cidade foi a primeira capital do Brasil?", "Rio de Janeiro", "Salvador", "São Paulo", "Recife", "2");
		Cadastrar_Pergunta("V", "Qual instrumento tem 88 teclas?", "Violão", "Piano", "Flauta", "Bateria", "2");
	}

	private void Cadastrar_Perguntas_8000() {
		Cadastrar_Pergunta("M", "Qual é o menor número primo?", "0", "1", "2", "3", "3");
		Cadastrar_Pergunta("P", "Qual é o sinônimo de \"rápido\"?", "Lento", "Veloz", "Calmo", "Pesado", "2");
		Cadastrar_Pergunta("C", "Qual é a estrela mais próxima da Terra?", "Lua", "Sol", "Sírius", "Marte", "2");
		Cadastrar_Pergunta("G", "Qual é a capital da Bahia?", "Recife", "Fortaleza", "Salvador", "Aracaju", "3");
		Cadastrar_Pergunta("H", "Em que ano o homem pisou na Lua pela primeira vez?", "1959", "1969", "1979", "1989", "2");
		Cadastrar_Pergunta("V", "Quantas horas tem um dia?", "12", "20", "24", "48", "3");
	}

	private void Cadastrar_Perguntas_9000() {
		Cadastrar_Pergunta("M", "Qual é o perímetro de um quadrado de lado 5?", "10", "15", "20", "25", "3");
		Cadastrar_Pergunta("P", "Qual destas palavras é um substantivo?", "Bonito", "Mesa", "Correr", "Muito", "2");
		Cadastrar_Pergunta("C", "Qual vitamina o corpo produz com a luz do sol?", "Vitamina A", "Vitamina C", "Vitamina D", "Vitamina K", "3");
		Cadastrar_Pergunta("G", "Qual é o ponto mais alto do Brasil?", "Pico da Neblina", "Pico da Bandeira", "Monte Roraima", "Pico Paraná", "1");
		Cadastrar_Pergunta("H", "Qual cidade foi a capital do Brasil antes de Brasília?", "Salvador", "São Paulo", "Rio de Janeiro", "Belo Horizonte", "3");
		Cadastrar_Pergunta("V", "Quantas cartas tem um baralho sem os curingas?", "40", "48", "52", "54", "3");
	}

	/**
	 * True only when an active network exists and reports itself both available and connected;
	 * with no active network the result is false.
	 */
	public boolean verificaConexao() {
	    boolean conectado;
	    ConnectivityManager conectivtyManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (conectivtyManager.getActiveNetworkInfo() != null && conectivtyManager.getActiveNetworkInfo().isAvailable()
	    && conectivtyManager.getActiveNetworkInfo().isConnected()) {
	    conectado = true;
	    } else {
	    conectado = false;
	    }
	    return conectado;    
	}
	
	/**
	 * Spins the wheel once. The guard ignores taps after the prize panel PJogar is shown, and
	 * PGirar is hidden while the spin and the delayed payout run.
	 */
	public void Girar(View view){
				
		if(PJogar.getVisibility() != View.VISIBLE){
			
			PGirar.setVisibility(View.INVISIBLE);		
			
			Tocar_Som("roleta");
				
			Random r = new Random();
			
			
			// premio runs from 1 to 359 and is an angle on the wheel. Each prize covers 45 values,
			// except 10pontos, which wraps around as 1–23 and 339–359 and gets 44.
			int premio = r.nextInt(359) + 1;			
			
			// O prêmio de 3x moedas só é mantido com chance de 5 em 6
			if(premio >= 204 && premio < 249){
				// Only a roll of 5 keeps the 3x segment; the other five rolls move premio to 300,
				// inside the 5moedas range. So 3xmoedas keeps 45 × 1/6 = 7.5 of the 359 chances,
				// and 5moedas rises to 82.5.
				if(new Random().nextInt(6) + 1 != 5){
					premio = 300;
				}
			}		
			if(premio >= 24 && premio < 69){
				RoletaDia = "3moedas";
			}else if(premio >= 69 && premio < 114){
				RoletaDia = "15pontos";
			}else if(premio >= 114 && premio < 159){
				RoletaDia = "7moedas";
			}else if(premio >= 159 && premio < 204){
				RoletaDia = "8pontos";
			}else if(premio >= 204 && premio < 249){
				RoletaDia = "3xmoedas";
			}else if(premio >= 249 && premio < 294){
				RoletaDia = "5pontos";
			}else if(premio >= 294 && premio < 339){
				RoletaDia = "5moedas";	
			}else if((premio >= 1 && premio < 24) || (premio >= 339 && premio < 361)){
				RoletaDia = "10pontos";
			}
			
			// Uma volta completa a mais antes de parar no prêmio
			int grausfinal = premio + 360;
						
			// Pivots at the view's centre; setFillAfter keeps the wheel at its final angle after
			// the 3700 ms spin instead of snapping back. For example, premio 100 turns the wheel
			// 460 degrees.
			RotateAnimation rotacionar = new RotateAnimation(0, grausfinal, 
					Animation.RELATIVE_TO_SELF, 0.5f, 
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotacionar.setFillAfter(true);
		    rotacionar.setDuration(3700);
		    imgRoleta.startAnimation(rotacionar); 
		    
		    // O delay de 5 segundos é para exibir o prêmio após o término
		    // da animação.
		    t = new Timer();
		    // Uses the same one-shot pattern as onCreate: the first run after 5000 ms cancels t
		    // and pays the prize on the UI thread. This replaces the Timer stored in t, so
		    // onDestroy cancels this one.
		    t.scheduleAtFixedRate(new TimerTask() {
	            @Override
	            public void run() {
	                runOnUiThread(new Runnable () {
	                    @Override
	                    public void run() {	                    	
	                    	t.cancel();	                        
	                        Calcular_Premio();	 	                        
	                    }
	                });
	            }
	        }, 5000, 5000);   		
		}
	}
	
	/**
	 * Pays the prize named in RoletaDia and swaps PGirar for PJogar. Point prizes set
	 * pontos_premio, which Iniciar moves into the next game's score. Coin prizes start from the
	 * number shown in txtMoedas: with 30 shown, 5moedas stores 35 and 3xmoedas stores 90.
	 * Atualizar_Moedas then reads the stored value back into the label.
	 */
	private void Calcular_Premio(){
		
		try{
			PGirar.setVisibility(View.GONE);
			PJogar.setVisibility(View.VISIBLE);										
			
			if(RoletaDia.equals("10pontos")){
				database.execSQL("update config set pontos_premio = '10' where _id = 1");
				txtPremio.setText("Começe com 10 pontos");		
			}else if(RoletaDia.equals("5moedas")){
				Integer imoedas = Integer.parseInt(txtMoedas.getText().toString());
				imoedas += 5;		
				database.execSQL("update config set moedas = '" + imoedas + "' where _id = 1");
				txtPremio.setText("Ganhou 5 moedas");	         
			}else if(RoletaDia.equals("5pontos")){
				database.execSQL("update config set pontos_premio = '5' where _id = 1");
				txtPremio.setText("Começe com 5 pontos");		         
			}else if(RoletaDia.equals("3xmoedas")){
				Integer imoedas = Integer.parseInt(txtMoedas.getText().toString());
				imoedas *= 3;	
				database.execSQL("update config set moedas = '" + imoedas + "' where _id = 1");
				txtPremio.setText("Ganhou 3x suas moedas");		          
			}else if(RoletaDia.equals("8pontos")){
				database.execSQL("update config set pontos_premio = '8' where _id = 1");
				txtPremio.setText("Começe com 8 pontos");			          
			}else if(RoletaDia.equals("7moedas")){
				Integer imoedas = Integer.parseInt(txtMoedas.getText().toString());
				imoedas += 7;	
				database.execSQL("update config set moedas = '" + imoedas + "' where _id = 1");
				txtPremio.setText("Ganhou 7 moedas");		         
			}else if(RoletaDia.equals("15pontos")){
				database.execSQL("update config set pontos_premio = '15' where _id = 1");
				txtPremio.setText("Começe com 15 pontos");		         
			}else if(RoletaDia.equals("3moedas")){
				Integer imoedas = Integer.parseInt(txtMoedas.getText().toString());
				imoedas += 3;	
				database.execSQL("update config set moedas = '" + imoedas + "' where _id = 1");
				txtPremio.setText("Ganhou 3 moedas");		          
			}											
					
			Atualizar_Moedas();
			
		}catch (Exception e) {
			Log.i("Erro calcular prêmio. Motivo: ", e.toString());
		}
	}
	
	/**
	 * Shows the wheel when the stored date differs from today's date. It stores today's date
	 * before showing the wheel, so the wheel appears at most once per day even if no spin is made.
	 */
	private void Roleta_Diaria(){
		Cursor cursor = null;
		try{
			
			// Exibe a roleta para girar uma vez por dia
			String query = "select data from config where _id = 1";			
			cursor = database.rawQuery(query, null);			
			if(cursor.moveToFirst()) {
				do{							
					String data;
					if(cursor.isNull(0)){
						data = "";
					}else{
						data = cursor.getString(0);
					}
					
					GregorianCalendar c = new GregorianCalendar(); 						
					int dia = c.get(Calendar.DAY_OF_MONTH);
					int mes = c.get(Calendar.MONTH);
					int ano = c.get(Calendar.YEAR);
					// Calendar.MONTH counts from 0, hence mes+1. Padding gives a fixed eight-digit
					// year, month, day string, so month index 2 and day 7 become "03" and "07".
					String data_atual = ZeroEsquerda(Integer.toString(ano),4) + ZeroEsquerda(Integer.toString(mes+1),2) + ZeroEsquerda(Integer.toString(dia),2);
															
					// Any mismatch, including the empty date from Cadastrar_Parametros, counts as
					// a new day.
					if(!data.equals(data_atual)){
						database.execSQL("update config set data = '" + data_atual + "' where _id = 1");
						
						// Hides both menu panels so only the wheel and its spin panel PGirar are
						// visible.
						PainelAguarde.setVisibility(View.GONE);
						PainelPrincipal.setVisibility(View.GONE);
						PRoleta.setVisibility(View.VISIBLE);												
						PGirar.setVisibility(View.VISIBLE);
						PJogar.setVisibility(View.GONE);	
						
						txtPremio.setText("Roleta Diária");					
					}									
					
				}while(cursor.moveToNext());
				
			}				
		}catch (Exception e) {
			Log.i("Erro exibir roleta diaria.", e.toString());
		}finally{
			if(cursor != null) cursor.close();
		}
	}
	
	/**
	 * Left-pads sValor with zeros up to nQtdeZeros characters: "7" with 2 becomes "07", while a
	 * value already that long or longer, such as "123" with 2, comes back unchanged.
	 */
	private String ZeroEsquerda(String sValor,Integer nQtdeZeros){
		Integer nI;
		Integer nQtdeSerPreenchida;
		String sResultado;

		//Verifica se existe zeros para serem incluídos
		nQtdeSerPreenchida = nQtdeZeros - sValor.length();
		if(nQtdeSerPreenchida >= 0){
			//Concatena zero com o resultado obtido anteriormente.
		    sResultado=sValor;
		    nI = 1;
		    while (nI<=nQtdeSerPreenchida) {
		        sResultado = "0" + sResultado;
		        nI = nI+1;
		    }
		    sValor=sResultado;
		}
		return sValor;
	}
	
	/**
	 * Closes the wheel and returns to the menu; Calcular_Premio has already stored the prize.
	 */
	public void Jogar(View view){
		PRoleta.setVisibility(View.GONE);
		PainelAguarde.setVisibility(View.GONE);
		PainelPrincipal.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Plays a one-off effect when the stored sound flag is "1"; the player is released when
	 * playback completes, or at once when sound is off.
	 */
	public void Tocar_Som(String som){
		
		try{
			// A local player, so the theme music in the field mp can still be stopped.
			MediaPlayer mp = null;
			// Only "roleta" creates a player; for any other name mp stays null, and the first call
			// on it throws into the empty catch, so nothing plays.
			if(som.equals("roleta")){
				mp = MediaPlayer.create(MainActivity.this, R.raw.roleta);
			}
			Boolean TocarSomUsuario = true;
			String query = "select campo3 from config where _id = 1";			
			Cursor cursor = database.rawQuery(query, null);										
			if(cursor.moveToFirst()) {
				do{		
					// The flag of row 1 decides, and any value other than "1" mutes the effect.
					if(cursor.getString(0).equals("1")){
						TocarSomUsuario = true;						
					}else{
						TocarSomUsuario = false;
					}
				}while(cursor.moveToNext());
				
			}
			cursor.close();
			
			if(TocarSomUsuario){
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {  
			        public void onCompletion(MediaPlayer mp) {  
			            mp.stop();   
			            mp.release(); 
			        }  
			   }); 
			   mp.start();			   
			}else{
				mp.release();
			}
			
		} catch (Exception e) {
		} 			
	}
	
	/**
	 * Opens another app's store page through the market URI; if no app handles it, the
	 * ActivityNotFoundException is logged.
	 */
	public void Perguntas(View view){
		try {  
		    Intent i = new Intent(Intent.ACTION_VIEW);  
		    i.setData(Uri.parse("market://details?id=com.show.showdeperguntas"));
		    startActivity(i);  
		} catch (ActivityNotFoundException e) {  
		    Log.e("Erro Play Store", e.toString());  
		}          
		
	}
}
