package com.melvofen.desafiando;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	Button btnIniciar;
	DbHelper helper;
	private SQLiteDatabase database;
	public MediaPlayer mp = null;
	private Timer t;
	/**
	 * Only used to count rows in perguntas; the columns themselves are never read.
	 */
	private static final String[] campos = { "pergunta", "_id" };
	private boolean PrimeiroAcesso = false;
	private AlertDialog alerta;
	ImageView imgLogo, imgVolume, imgSemVolume, imgRoleta;
	LinearLayout PainelPrincipal, PainelAguarde, PRoleta, PJogar, PGirar;
	TextView txtMoedas, txtPremio, txtDicas;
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

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);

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
		helper = new DbHelper(this);
		database = helper.getWritableDatabase();

		Esconder();

		t = new Timer();
		// The task cancels its own timer on the first run, so Atualizar runs once, on the UI
		// thread, about one second after onCreate. The main panel stays hidden until then.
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
		// While a resolution activity is open, further failures are ignored so a second one is not
		// launched.
		if (mResolvingConnectionFailure) {
			// already resolving
			return;
		}

		// If auto sign-in is enabled, launch the sign-in flow
		if (mAutoStartSignInflow) {
			// Cleared before trying, so sign-in is started automatically at most once per activity
			// instance.
			mAutoStartSignInflow = false;
			mSignInClicked = false;
			mResolvingConnectionFailure = true;

			Log.i("GOOGLE", "Google Play tentando resolver erro.");

			if (!resolveConnectionFailure(this, mGoogleApiClient, result,
					RC_SIGN_IN, "ERRO DESCONHECIDO!")) {
				mResolvingConnectionFailure = false;
			}
		}
	}

	/**
	 * Returns true only when a resolution activity was actually launched. The caller clears its
	 * in-progress flag whenever this returns false.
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
	 * A plain message dialog whose OK button only dismisses it.
	 */
	public static void showAlert(Activity activity, String message) {
		(new AlertDialog.Builder(activity)).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}

	@Override
	public void onConnectionSuspended(int i) {
		Log.i("GOOGLE", "Google Play Suspensa.");
		// Reconnects at once, with no limit on retries.
		mGoogleApiClient.connect();
	}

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
			// An empty perguntas table marks a first launch. Cadastrar_Parametros must run before
			// Salvar_Som and Buscar_Som_Atual, because both of those read or update the config row
			// with _id 1 that it inserts.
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
			// campo4 is set to '0' on every launch, after seeding, so it also exists for a new
			// install.
			database.execSQL("update config set campo4 = '0' where _id = 1");
			PainelAguarde.setVisibility(View.GONE);
			PainelPrincipal.setVisibility(View.VISIBLE);
			Atualizar_Moedas();
			AtualizarBD();
			Avaliar();
			// On the first launch the daily wheel is skipped for this run. Every later launch
			// shows it.
			if (!PrimeiroAcesso) {
				Roleta_Diaria();
			}

		} catch (SQLiteException e) {
			Log.i("Erro atualizar. Motivo: ", e.toString());
		}
	}

	@SuppressLint("LongLogTag")
	private void Buscar_Som_Atual() {

		// This runs when mp is null or already released; the empty catch covers both cases.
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
					// A null campo3 counts as sound off. Only the exact string "1" turns the music
					// on.
					if (cursor.isNull(0))
						som = "0";
					else
						som = cursor.getString(0);

					if (som.equals("1")) {
						// som ligado
						imgVolume.setVisibility(View.VISIBLE);
						imgSemVolume.setVisibility(View.GONE);
						// A new player is created each time sound is found on, after the old one
						// was stopped above.
						mp = MediaPlayer.create(MainActivity.this, R.raw.tema);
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
		} catch (Exception e) {
			Log.i("Erro som. Motivo: ", e.toString());
		}

	}

	private void Atualizar_Moedas() {

		try {
			String qrySelect = "select moedas from config where _id = 1";
			Cursor cursor = database.rawQuery(qrySelect, null);
			if (cursor.moveToFirst()) {
				// percorre cada uma das linhas retornadas no comando select
				do {
					String moedas;
					// A null moedas column is shown as 0.
					if (cursor.isNull(0))
						moedas = "0";
					else
						moedas = cursor.getString(0);

					txtMoedas.setText(moedas);

				} while (cursor.moveToNext());
			}
			Log.i("Moedas.", "OK");
		} catch (Exception e) {
			Log.i("Erro atualizar moedas. Motivo: ", e.toString());
		}

	}

	@SuppressLint("LongLogTag")
	public void Salvar_Som(String som) {

		try {
			// The value is bound as a parameter rather than concatenated into the SQL.
			database.execSQL("update config set campo3 = ? where _id = 1",
					new Object[] { som });
		} catch (SQLiteException e) {
			Log.i("Erro som", e.toString());
		}
	}

	private void AtualizarBD() {
		try {
			// Adding the column a second time throws, and the empty catch swallows that, so this
			// can run on every launch.
			database.execSQL("ALTER TABLE config ADD COLUMN qtde_propagandas text");

		} catch (Exception e) {
			// campo já existe
		}
	}

	private void Avaliar() {

		try {
			String qrySelect = "select qtde_jogos,ja_avaliou from config where _id = 1";
			Cursor cursor = database.rawQuery(qrySelect, null);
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

					// A value that is not a number, such as the empty string seeded by
					// Cadastrar_Parametros, makes parseInt throw. The outer catch then skips the
					// prompt.
					qtde_jogos = Integer.parseInt(temp);
					// The rating prompt appears only after 8 or more games, and only while
					// ja_avaliou is not "1".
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
							String sair = getResources().getString(
									R.string.uAvaliarUsuario);
							builder.setTitle(sair);

							String sair2 = getResources().getString(
									R.string.uAvaliarUsuario2);
							builder.setMessage(sair2);

							String sim = getResources().getString(
									R.string.uSim);
							String nao = getResources().getString(R.string.uNao);

							builder.setPositiveButton(sim,
									new DialogInterface.OnClickListener() {
										@SuppressLint("LongLogTag")
										public void onClick(
												DialogInterface dialog, int which) {
											try {
												// ir para a loja para avaliar
												Intent intent = new Intent(
														Intent.ACTION_VIEW);
												intent.setData(Uri
														.parse("market://details?id=com.melvofen.desafiando"));
												startActivity(intent);
												// Both buttons record ja_avaliou = '1', so the
												// prompt is never shown again after either answer.
												Ja_Avaliou();
											} catch (Exception e) {
											}
										}
									});

							builder.setNegativeButton(nao,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int which) {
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
		}

	}

	@SuppressLint("LongLogTag")
	private void Ja_Avaliou() {
		try {
			// This replaces the shared helper and database fields that the other methods use
			// afterwards.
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

				// This waits 2.3 seconds for the connect started above and checks only once. If
				// the client is still not connected by then, nothing is opened.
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
			String escolher = getResources().getString(R.string.uSemInternet);
			builder.setTitle(atencao);
			builder.setMessage(escolher);

			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});

			alerta = builder.create();
			alerta.show();
		}

	}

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
				// Same single 2.3-second wait as in RankingFace. If there is no connection by
				// then, nothing is shown.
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
			String escolher = getResources().getString(R.string.uSemInternet);
			builder.setTitle(atencao);
			builder.setMessage(escolher);

			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});

			alerta = builder.create();
			alerta.show();
		}
	}

	public void Resultados(View v) {
		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.anim_alpha);
		v.startAnimation(animTranslate);
		Intent intent = new Intent(this, FrmResultados.class);
		startActivity(intent);
	}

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
			// The icon that is showing is the current state. After saving, Buscar_Som_Atual
			// rereads campo3 and sets both the icons and the player to match it.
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
	        // Wrapping the intent in a chooser lets the user pick the sharing app every time.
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
		// With no questions stored the game cannot start, so the user sees a message and nothing
		// else happens.
		if (reg.getCount() > 0) {
			EncontrouRegistro = true;
		} else {
			EncontrouRegistro = false;
			Toast.makeText(this,
					"Desculpa, problemas com o aplicativo. Instalar novamente.",
					Toast.LENGTH_SHORT).show();
		}

		if (EncontrouRegistro) {
			try {
				// iniciando novos pontos.
				database.execSQL("update config set pontos_atual = pontos_premio,qtde_jogos = '0' where _id = 1");
				database.execSQL("update config set pontos_premio = 0 where _id = 1");
				// If no player exists, this throws after both updates have already run. The game
				// still starts, because the catch only logs.
				mp.stop();
				mp.release();
				mp = null;
			} catch (Exception e) {
				Log.i("Erro novo jogo. Motivo: ", e.toString());
			}
			Intent intent = new Intent(this, FrmJogo.class);
			startActivity(intent);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// On the first launch onStart runs before the timer fires and before the config row
		// exists. These queries return no rows and leave the views as laid out, and Atualizar
		// refreshes them after seeding.
		Buscar_Som_Atual();
		Atualizar_Moedas();

		Animation animTranslate1 = AnimationUtils.loadAnimation(this,
				R.anim.anim_botao);
		btnIniciar.startAnimation(animTranslate1);

		// Paired with the disconnect in onStop, so the client is connected only while the activity
		// is visible.
		mGoogleApiClient.connect();
		
		Dicas();

		Log.i("OnStart", "Iniciou app.");
	}

	@SuppressLint("LongLogTag")
	private void Dicas() {
		Random r = new Random();
		// nextInt(11) returns 0 to 10 with equal chance.
		int x = r.nextInt(11);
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
			// Music plays only while the activity is visible. onStart recreates the player from
			// the saved setting.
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
		// The database is closed here, after which no query in this activity may run.
		database.close();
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
			// The 29 columns and the 29 values pair up by position, so add or remove both
			// together. A new install starts with 30 moedas, 5 vidas and sound on (campo3 = '1').
			// If the row already exists, the insert fails and is only logged.
			database.execSQL("INSERT INTO config(_id,campo1,campo2,campo3,campo4,campo5,campo6,qtde_jogos,ja_avaliou,pontos_face,pontos_atual,moedas,acertos_m,erros_m,acertos_p,erros_p,acertos_c,erros_c,acertos_g,erros_g,acertos_h,erros_h,acertos_v,erros_v,pontos_premio,data,partidas,compras,vidas)" + "values(1,'','','1','','','','','','','','30','0','0','0','0','0','0','0','0','0','0','0','0','0','','0','0','5')");
		} catch (SQLiteException e) {
			Log.i("Erro config.", e.toString());
		}

	}

}
