/*
 * Runs one quiz round screen. A spinning wheel picks a subject letter and possibly a double-points
 * or extra-coins bonus. Nova_Pergunta then draws a random unasked question of that subject from
 * the local SQLite database and starts a 30-second countdown. Each answer tap goes through
 * Confirmar_Resposta. A correct answer scores and returns to the wheel through Continuar. A wrong
 * answer or timeout calls Errou, which ends the game: it updates per-subject error counts, submits
 * score and achievements to Google Play Games, grants coins and may show a full-screen ad.
 * Persistent state lives in the config row with _id 1, while the subject, correct option, points
 * and remaining time are read back from TextViews.
 */
package com.melvofen.desafiando;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FrmJogo extends Activity  implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {
	
	// SOM //
	public MediaPlayer mp = null;
	
	//BANCO DADOS//
	DbHelper helper;
	/**
	 * Opened writable in onCreate and closed in onDestroy. The queries here use the config row
	 * with _id 1 and the perguntas table.
	 */
	private SQLiteDatabase database;
			
	//PROPAGANDA//
	private InterstitialAd interstitial;
	
	//GERAL//
	private AlertDialog alerta;
	/**
	 * Several of these labels double as game state that other methods parse back: txtTempo holds
	 * the seconds left, txtCerta the correct option "1" to "4", txtMateria the subject letter and
	 * txtPontos the current points.
	 */
	TextView txtBonusMoedas, txtBonus2x,txtTempo, txtExibePontos, txtExibePontos2, txtMoedas,txtMoedas2,txtRespostaCerta,txtCerta,txtMateria,txtJaGanhou,txtPontos;
	Button btnPergunta,btnCorreto,btnIncorreto,btnResp1,btnResp2,btnResp3,btnResp4,btnCompartilhar,btnVidas,btnContinuar,btnJogar,btnTempoAcabou;
	ImageView imgRoleta,imgPino,imgMateria;
	
	//PLAY GAMES//
	private GoogleApiClient mGoogleApiClient;
	/**
	 * Request code handed to startResolutionForResult and to the Play Services error dialog in
	 * resolveConnectionFailure.
	 */
	private static int RC_SIGN_IN = 9001;
	/**
	 * Set while a connection resolution is running so onConnectionFailed does not launch a second
	 * one; cleared again when resolveConnectionFailure starts nothing.
	 */
	private boolean mResolvingConnectionFailure = false;
	/**
	 * Lets onConnectionFailed try the automatic sign-in resolution only once per activity
	 * instance; it is set to false on the first attempt.
	 */
	private boolean mAutoStartSignInflow = true;
	private boolean mSignInClicked = false;
	private boolean mExplicitSignOut = false;
	private boolean mInSignInFlow = false;
	//LAYOUT//
	LinearLayout PAjudas,PContinuar,PJogo,PEscolha,PRoleta,PGirar,PMateria,PJogar;
	//GIRAR//
	private Timer t;
	//MATERIAS//
	private String Materia = "V";
	/**
	 * Set to "4" when the spin lands on the coin slice. Confirmar_Resposta parses this same text
	 * as the number of coins to add on a correct answer.
	 */
	private String BonusMoedas = "";
	/**
	 * Set to "1" when the spin lands on the double-points slice. Both bonus fields are cleared at
	 * the start of every spin in Girar.
	 */
	private String Bonus2x = "";
	//TIMER//
	private Timer timer_tempo; 

	/**
	 * Builds the screen in this order: fullscreen window, ad and Play Games client, view lookup,
	 * entry animations, database, then the stored points. The Play Games client is only built
	 * here; onStart connects it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, otherwise Android throws when the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.frmjogo);
		//PROPAGANDA//      
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // After the interstitial is dismissed a fresh ad is requested, because a shown
        // interstitial cannot be shown again and Propaganda_Grande only shows an ad that is
        // already loaded.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            	NovoInterstitial();
            }
        });
        // First load at startup, so an ad may be ready by the time the first game ends.
        NovoInterstitial();
        //GOOGLE PLAY//
        mGoogleApiClient = new GoogleApiClient.Builder(this)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .addApi(Games.API).addScope(Games.SCOPE_GAMES)
        .build();
          	
		txtMoedas = (TextView)findViewById(R.id.txtMoedas);
		txtMoedas2 = (TextView)findViewById(R.id.txtMoedas2);
		txtBonusMoedas = (TextView)findViewById(R.id.txtBonusMoedas);
		txtBonus2x = (TextView)findViewById(R.id.txtBonus2x);
		txtJaGanhou = (TextView)findViewById(R.id.txtJaGanhou);
		//GERAL//
		txtTempo = (TextView)findViewById(R.id.txtTempo);
		txtCerta = (TextView)findViewById(R.id.txtCerta);
		txtRespostaCerta = (TextView)findViewById(R.id.txtRespostaCerta);
		txtMateria = (TextView)findViewById(R.id.txtMateria);
		txtPontos = (TextView)findViewById(R.id.txtPontos);
		PAjudas = (LinearLayout)findViewById(R.id.PAjudas);
		PContinuar = (LinearLayout)findViewById(R.id.PContinuar);
		PJogo = (LinearLayout)findViewById(R.id.PJogo);
		PEscolha = (LinearLayout)findViewById(R.id.PEscolha);
		btnPergunta = (Button)findViewById(R.id.btnPergunta);
		btnCorreto = (Button)findViewById(R.id.btnCorreto);
		btnIncorreto = (Button)findViewById(R.id.btnIncorreto);
		btnTempoAcabou = (Button)findViewById(R.id.btnTempoAcabou);
		btnResp1 = (Button)findViewById(R.id.btnResp1);
		btnResp2 = (Button)findViewById(R.id.btnResp2);
		btnResp3 = (Button)findViewById(R.id.btnResp3);
		btnResp4 = (Button)findViewById(R.id.btnResp4);
		btnCompartilhar = (Button)findViewById(R.id.btnCompartilhar);
		btnVidas = (Button)findViewById(R.id.btnVidas);
		btnContinuar = (Button)findViewById(R.id.btnContinuar);
		txtExibePontos = (TextView)findViewById(R.id.txtExibePontos);
		txtExibePontos2 = (TextView)findViewById(R.id.txtExibePontos2);
		
		// Share and continue-by-coins buttons stay hidden until Errou decides whether to show
		// them.
		btnCompartilhar.setVisibility(View.GONE);
		btnVidas.setVisibility(View.GONE);
		//GIRAR//
		imgRoleta = (ImageView)findViewById(R.id.imgRoleta);
		imgPino = (ImageView)findViewById(R.id.imgPino);
		imgMateria = (ImageView)findViewById(R.id.imgMateria);
		txtMoedas = (TextView)findViewById(R.id.txtMoedas);
		PRoleta = (LinearLayout)findViewById(R.id.PRoleta);
		PMateria = (LinearLayout)findViewById(R.id.PMateria);
		PJogar = (LinearLayout)findViewById(R.id.PJogar);
		PGirar = (LinearLayout)findViewById(R.id.PGirar);
		btnJogar = (Button)findViewById(R.id.btnJogar);
		txtExibePontos = (TextView)findViewById(R.id.txtExibePontos);
			//ANIMACAO//
		Animation animTranslate1 = AnimationUtils.loadAnimation(this,R.anim.anim_resp1);
		btnResp1.startAnimation(animTranslate1);
		Animation animTranslate2 = AnimationUtils.loadAnimation(this,R.anim.anim_resp2);
		btnResp2.startAnimation(animTranslate2);
		Animation animTranslate3 = AnimationUtils.loadAnimation(this,R.anim.anim_resp3);
		btnResp3.startAnimation(animTranslate3);
		Animation animTranslate4 = AnimationUtils.loadAnimation(this,R.anim.anim_resp4);
		btnResp4.startAnimation(animTranslate4);
		Animation animTranslate5 = AnimationUtils.loadAnimation(this,R.anim.anim_botao);
		btnJogar.startAnimation(animTranslate5);
		
        //BANCO DADOS//
		this.helper = new DbHelper(this);
		// Kept open for the whole activity lifetime and closed in onDestroy.
		this.database = helper.getWritableDatabase();
		
		txtJaGanhou.setText("0");
		// At this point mp has not been assigned yet, so stop throws and the empty catch absorbs
		// it.
		try{
			//PARA SOM//	
			mp.stop();
			mp.release();
			mp = null;
		} catch (Exception e){ }
		// Fills the points labels before the player has answered anything.
		Atualizar_Pontos_Tela();
	}
	
	/**
	 * Each call starts an asynchronous load with a default request; isLoaded in Propaganda_Grande
	 * tells whether it finished.
	 */
	private void NovoInterstitial(){
		AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
	}
	
	//PLAY GAMES//
	@Override
	public void onConnected(Bundle connectionHint) {
		Log.i("GOOGLE","Google Play Conectada."); 
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.i("GOOGLE", "Google Play Falha.");
		// Only the first failure with no resolution under way tries to resolve; because
		// mAutoStartSignInflow is then false, later failures just log.
		if(!mResolvingConnectionFailure&&mAutoStartSignInflow)
		{
	    mAutoStartSignInflow = false;
	    mSignInClicked = false;
	    // Raised before resolveConnectionFailure runs so a failure reported during the resolution
	    // is ignored.
	    mResolvingConnectionFailure = true; 
	    Log.i("GOOGLE", "Google Play tentando resolver erro.");
	     
	    if(!resolveConnectionFailure(this, mGoogleApiClient,
	            connectionResult, RC_SIGN_IN, "ERRO DESCONHECIDO!")) {
	        // Nothing was launched (an error dialog, an alert or a reconnect happened instead), so
	        // the guard is dropped and a later failure can be handled.
	        mResolvingConnectionFailure = false;
	    }
		}
	}
	
	/**
	 * Returns true only when the result carries a resolution intent and it was started. If sending
	 * the intent fails it reconnects the client; if the result has no resolution it shows the Play
	 * Services error dialog or, when none exists for that code, a plain alert with the fallback
	 * text. Every path except the started intent returns false.
	 */
	public static boolean resolveConnectionFailure(Activity activity,
	    GoogleApiClient client, ConnectionResult result, int requestCode,
	    String fallbackErrorMessage) {

	    if (result.hasResolution()) {
	        try {
	            result.startResolutionForResult(activity, requestCode);
	            return true;
	        } catch (IntentSender.SendIntentException e) {
	            // caso tenha encerrado, tentar a conexão novamente
	            client.connect();
	        }
	    } else {
	        // não é erro recuperável, mostrar dialog
	        int errorCode = result.getErrorCode();
	        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode,
	                activity, requestCode);
	        // getErrorDialog can return null for codes it has no dialog for, so the fallback
	        // message is shown instead.
	        if (dialog != null) {
	            dialog.show();
	        } else {
	            showAlert(activity, fallbackErrorMessage);
	        }
	    }
	    return false;
	}

	/**
	 * Single-button alert; the OK button has no listener, so it only closes the dialog.
	 */
	public static void showAlert(Activity activity, String message) {
	    (new AlertDialog.Builder(activity)).setMessage(message)
	            .setNeutralButton(android.R.string.ok, null).create().show();
	}
		 
	@Override
	public void onConnectionSuspended(int i) {
		Log.i("GOOGLE","Google Play Suspensa.");
		// Reconnects only when a network is up, so an offline device does not trigger a new failed
		// connection.
		if(verificaConexao())mGoogleApiClient.connect();
    }

	
	
	
	/**
	 * Resets txtPontos to "0" first, so a missing config row or a failed query leaves the screen
	 * at zero points. It then copies pontos_atual into all three labels, and the value in
	 * txtPontos is what later scoring, sharing and ranking read.
	 */
	private void Atualizar_Pontos_Tela()
	{
		try {
			txtPontos.setText("0");
			String query2 = "select pontos_atual from config where _id = 1";
			Cursor cursor2 = database.rawQuery(query2, null);
			if (cursor2.moveToFirst()) {
				do {
					String Pontos_Atual = cursor2.getString(0);
					txtExibePontos.setText("Total de pontos: " + Pontos_Atual);
					txtExibePontos2.setText("Total de pontos: "+ Pontos_Atual);
					txtPontos.setText(Pontos_Atual);
				} while (cursor2.moveToNext());
			}
			cursor2.close();
		} catch (Exception ex) {}
	}
	
	/**
	 * Stops the countdown and any sound, then decides the next screen from btnCorreto. If it is
	 * visible the last answer was right and the wheel panels are shown for the next spin.
	 * Otherwise the game ended through Errou and the activity finishes, which is why Errou
	 * relabels this button as a new game.
	 */
	public void Continuar(View view){
		try{
			//CANCELA O TEMPO//
			timer_tempo.cancel();
			//PARA SOM//
			mp.stop();
			mp.release();
			mp = null;
		} catch (Exception e){ }
		
		try{
			if(btnCorreto.getVisibility()==View.VISIBLE){
				PEscolha.setVisibility(View.VISIBLE);
				PJogo.setVisibility(View.GONE);
				PRoleta.setVisibility(View.VISIBLE);
			    PGirar.setVisibility(View.VISIBLE);
			    PMateria.setVisibility(View.GONE);
			    PJogar.setVisibility(View.GONE);
			    
			}else{finish();}
		}catch (Exception e){ }
	}
	
	/**
	 * Shares a text containing the current value of txtPontos through the system chooser; any
	 * failure is only logged.
	 */
	public void Compartilhar(View view){
		try {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT,"Olha que legal!!! Fiz " + txtPontos.getText().toString() + " pontos no jogo Desafiando: https://play.google.com/store/apps/details?id=com.melvofen.desafiando");
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent,getResources().getText(R.string.send_to)));
		}
		catch (Exception e) { Log.i("Erro compartilhar pontos.", e.toString());	}
    }
	
	/**
	 * Offers to continue after a loss for 5 coins. On a successful debit the coin labels refresh
	 * and a new question of the same subject is drawn, keeping the stored points. When the balance
	 * is short the purchase screen opens; Debitar_Moedas skips its own no-coins alert for the
	 * value 5, so only that screen appears.
	 */
	public void Vidas(View view){
		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			String salvar = getResources().getString(R.string.uSalvar);
			builder.setTitle(salvar);
			String salvar2 = getResources().getString(R.string.uSalvar2);
			builder.setMessage(salvar2);
			String sim = getResources().getString(R.string.uSim);
			String nao = getResources().getString(R.string.uNao);
			builder.setPositiveButton(sim,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1){
					if(Debitar_Moedas(5)==1){
						Atualizar_Moedas();
						Nova_Pergunta();
					}else{ Comprar(); }
				}
			});
			builder.setNegativeButton(nao,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1){ }
			});
			alerta = builder.create();
			alerta.show();
		}catch (Exception e) { Log.i("Erro vidas.", e.toString()); }
	}
	
	private void Comprar(){
		Intent intent = new Intent(this, FrmCompras.class);
		startActivity(intent);
	}

	/**
	 * Shows the config coin balance in both coin labels, with a null column shown as "0". onStart
	 * calls it, so the balance refreshes after returning from the purchase screen.
	 */
	private void Atualizar_Moedas(){
		try {
			String query = "select moedas from config where _id = 1";
			Cursor cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					String moedas = "0";
					if(!cursor.isNull(0)){moedas = cursor.getString(0);}
					txtMoedas.setText(moedas);
					txtMoedas2.setText(moedas);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) { Log.i("Erro atualizar moedas. Motivo: ", e.toString());}
	}
	
	/**
	 * Resets the question UI, draws one random unasked question of the subject in txtMateria,
	 * records its correct option and starts the countdown. When the subject has no unasked
	 * questions left, it marks every question as unasked again and calls itself to draw once more.
	 */
	private void Nova_Pergunta() {
		try {
			//TIMER//
			try{timer_tempo.cancel(); } catch (Exception e){ }
			//GERAL//
			String correto = getResources().getString(R.string.uCorreto);
			btnCorreto.setText(correto);
			txtTempo.setText("30");
			btnResp1.setVisibility(View.VISIBLE);
			btnResp2.setVisibility(View.VISIBLE);
			btnResp3.setVisibility(View.VISIBLE);
			btnResp4.setVisibility(View.VISIBLE);
			// Clears the right and wrong highlights that Errou or Confirmar_Resposta left on the
			// option buttons.
			btnResp1.setBackgroundResource(R.drawable.botao3);
			btnResp2.setBackgroundResource(R.drawable.botao3);
			btnResp3.setBackgroundResource(R.drawable.botao3);
			btnResp4.setBackgroundResource(R.drawable.botao3);
			btnPergunta.setVisibility(View.VISIBLE);
			btnCorreto.setVisibility(View.GONE);
			btnIncorreto.setVisibility(View.GONE);
			btnTempoAcabou.setVisibility(View.GONE);
			btnVidas.setVisibility(View.GONE);
			btnContinuar.setText(getResources().getString(R.string.uContinuar)); 
			PContinuar.setVisibility(View.GONE);
			PAjudas.setVisibility(View.VISIBLE);
			//MATERIA//
			PEscolha.setVisibility(View.GONE);
			PJogo.setVisibility(View.VISIBLE);
			PRoleta.setVisibility(View.VISIBLE);
		    PGirar.setVisibility(View.VISIBLE);
		    PMateria.setVisibility(View.GONE);
		    PJogar.setVisibility(View.GONE);
		    Boolean Encontrou = false;
		    Integer QtdeAcertos = 0;
		    String query2 = "select qtde_jogos from config where _id = 1";
			Cursor cursor2 = database.rawQuery(query2, null);
			if (cursor2.moveToFirst()) {
				do {
					QtdeAcertos = Integer.parseInt(cursor2.getString(0));
				} while (cursor2.moveToNext());
			}
			cursor2.close();
			if(QtdeAcertos >= 0 && QtdeAcertos <= 10){
			} else if(QtdeAcertos >=11 && QtdeAcertos <=20){
			} else if(QtdeAcertos >=21){
			}
			String id_sorteio = "0";
			// Candidates must be unasked (ja_foi 'N'), have an empty flag and match the subject
			// letter currently in txtMateria, which Exibir_Materia wrote. order by random() limit
			// 1 returns at most one row.
			String query = "select _id,pergunta,resp1,resp2,resp3,resp4,certa from perguntas where ja_foi = 'N' and flag = '' and (materia = '"+ txtMateria.getText().toString() +  "') order by random() limit 1 ";
			Cursor cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					Encontrou=true;
					id_sorteio = cursor.getString(0);
					btnPergunta.setText(cursor.getString(1));
					btnResp1.setText(cursor.getString(2));
					btnResp2.setText(cursor.getString(3));
					btnResp3.setText(cursor.getString(4));
					btnResp4.setText(cursor.getString(5));
					txtCerta.setText(cursor.getString(6));
					// Builds the text of the correct answer for display. For example certa "3"
					// gives "C) " followed by the third option; any value other than 1, 2 or 3 is
					// treated as D.
					if(txtCerta.getText().equals("1")){txtRespostaCerta.setText("A) " + btnResp1.getText().toString());}
					else if(txtCerta.getText().equals("2")){txtRespostaCerta.setText("B) " + btnResp2.getText().toString());}
					else if(txtCerta.getText().equals("3")){txtRespostaCerta.setText("C) " + btnResp3.getText().toString());}
					else{txtRespostaCerta.setText("D) " + btnResp4.getText().toString());}
				} while (cursor.moveToNext());
			}
			cursor.close();
			// Marks the drawn question as asked so it is not drawn again until the pool is reset.
			// When nothing was found, id_sorteio is still "0" and the update targets _id 0.
			database.execSQL("update perguntas set ja_foi = 'S' where _id = " + id_sorteio);
			// The reset below clears ja_foi for every question of every subject, inside a
			// transaction, before drawing again.
			if(Encontrou==false){
				 //DESMARCA PERGUNTAS//
				 database.beginTransaction();
				 database.execSQL("update perguntas set ja_foi = 'N'");
				 database.setTransactionSuccessful();
				 database.endTransaction();
				 Nova_Pergunta();
	        }else{
	        	// The countdown only runs when the time label is visible.
	        	if(txtTempo.getVisibility() == View.VISIBLE){
	        		//INICIA TEMPO//
       				timer_tempo = new Timer();
		   			// Ticks every second after an initial one-second delay on the Timer's own
		   			// thread. The view updates are posted with runOnUiThread because views may
		   			// only be changed on the UI thread.
		   			timer_tempo.scheduleAtFixedRate(new TimerTask() {
		   				@Override
		   				public void run() {
		   					runOnUiThread(new Runnable() {
		   				              public void run()  {
		   							      //SET LABEL//
		   				            	  Integer Tempo = Integer.parseInt(txtTempo.getText().toString());
		   								  Tempo = Tempo - 1;
		   								  txtTempo.setText(String.valueOf(Tempo));
		   								  if(Tempo <= -1){
		   									  timer_tempo.cancel();
		   									  txtTempo.setText("0");
		   									  Errou("Tempo");
		   								  }
		   				              }
		   						});
		   					}
		   				}, 1000, 1000);
               }	
	        }
		} catch (SQLiteException ex) { 
			// Only SQLite errors are caught here; any other exception propagates to the caller.
			Toast.makeText(this,"Erro ao buscar nova pergunta...Come\u00e7e um novo jogo.", Toast.LENGTH_SHORT).show();
			Log.i("Erro pergunta", ex.toString());
		}
	}
	
	/**
	 * Tipo is "Tempo" for a timeout, or the option the player tapped ("1" to "4") for a wrong
	 * answer. The method stops the clock, switches the screen to the end-of-game state and runs
	 * the end-of-game bookkeeping.
	 */
	private void Errou(String Tipo){
		//CANCELA O TEMPO//
		timer_tempo.cancel();
		PAjudas.setVisibility(View.GONE);
		btnPergunta.setVisibility(View.GONE);
		btnVidas.setVisibility(View.VISIBLE);
		PContinuar.setVisibility(View.VISIBLE);
		btnCompartilhar.setVisibility(View.GONE);
		// Relabelling this as a new game goes together with btnCorreto staying hidden, which makes
		// Continuar finish the activity.
		btnContinuar.setText(getResources().getString(R.string.uNovoJogo));
		if(Tipo.equals("Tempo")){
			btnTempoAcabou.setVisibility(View.VISIBLE);
			btnIncorreto.setVisibility(View.GONE);
			txtTempo.setText("0");
			Tocar_Som("tempofim");
		}else{
			btnIncorreto.setVisibility(View.VISIBLE);
			btnTempoAcabou.setVisibility(View.GONE);
			Tocar_Som("errou");
		}
		// The correct option is always highlighted. The tapped wrong option is then marked below;
		// a "Tempo" call matches none of those checks, so only the correct option is coloured.
		if(txtCerta.getText().equals("1")){btnResp1.setBackgroundResource(R.drawable.botao_certo);}
		else if(txtCerta.getText().equals("2")){btnResp2.setBackgroundResource(R.drawable.botao_certo);}
		else if(txtCerta.getText().equals("3")){btnResp3.setBackgroundResource(R.drawable.botao_certo);}
		else{btnResp4.setBackgroundResource(R.drawable.botao_certo);}
		if(Tipo.equals("1")){btnResp1.setBackgroundResource(R.drawable.botao_erro);}
		if(Tipo.equals("2")){btnResp2.setBackgroundResource(R.drawable.botao_erro);}
		if(Tipo.equals("3")){btnResp3.setBackgroundResource(R.drawable.botao_erro);}
		if(Tipo.equals("4")){btnResp4.setBackgroundResource(R.drawable.botao_erro);}
		// End-of-round work runs in this order: share button, error count, ranking, achievements,
		// end-of-game coins and then the full-screen ad.
		Exibir_Compartilhar();
		Atualizar_Erros();
		Salvar_Ranking_Google();
		Desbloquear_Conquistas();
		Ganhar_Moedas();
		Propaganda_Grande();
		//MATERIA//
		PEscolha.setVisibility(View.GONE);
		PJogo.setVisibility(View.VISIBLE);
		PRoleta.setVisibility(View.VISIBLE);
	    PGirar.setVisibility(View.VISIBLE);
	    PMateria.setVisibility(View.GONE);
	    PJogar.setVisibility(View.GONE);
	}
	
	/**
	 * Grants end-of-game coins from the current points, checked from the highest tier down so only
	 * one tier applies. For example 450 points passes 2000, 1000 and 500, then meets the 400 tier
	 * and adds 10 coins. Below 25 points nothing is added and no dialog appears.
	 */
	private void Ganhar_Moedas(){
			try {
				int Ganhou = 0;
				int Pontos = Integer.parseInt(txtPontos.getText().toString());
				if(Pontos >= 2000){Adicionar_Moedas(30);Ganhou = 17; }
				else if(Pontos >= 1000){Adicionar_Moedas(20);Ganhou = 16; }
				else if(Pontos >= 500){Adicionar_Moedas(15);Ganhou = 15; }
				else if(Pontos >= 400){Adicionar_Moedas(10);Ganhou = 10; }
				else if(Pontos >= 200){Adicionar_Moedas(8);Ganhou = 8; }
				else if(Pontos >= 100){Adicionar_Moedas(6);Ganhou = 6; }
				else if(Pontos >= 50){Adicionar_Moedas(5);Ganhou = 5; }
				else if(Pontos >= 25){Adicionar_Moedas(2);Ganhou = 2; }
	            // Ganhou stays 0 only when no tier matched, so the refresh and the gift dialog
	            // happen only when coins were added.
	            if (Ganhou!=0){
	            	Atualizar_Moedas();
	            	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	            	String msg1 = getResources().getString(R.string.uGanhar1);
					String msg2 = "O Desafiando tem um presente pra voc\u00ea. Mais " + Ganhou + " moedas para ajudas.";
					builder.setTitle(msg1);
					builder.setMessage(msg2);
					builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1){}
					});
					alerta = builder.create();
					alerta.show();
	            }
			}catch (Exception e) { Log.i("Erro ganhar moedas.", e.toString()); }
	}
	
	/**
	 * The share button appears only from 6 points upward; an unparsable label is just logged.
	 */
	private void Exibir_Compartilhar(){
		try{
			if(Integer.parseInt(txtPontos.getText().toString()) >= 6){
				btnCompartilhar.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) { Log.i("Erro exibir compartilhar.", e.toString());}
	}
	
	/**
	 * Returns true only when there is an active network that reports itself both available and
	 * connected; with no active network it returns false.
	 */
	public boolean verificaConexao() {
		boolean conectado;
		ConnectivityManager conectivtyManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conectivtyManager.getActiveNetworkInfo() != null
				&& conectivtyManager.getActiveNetworkInfo().isAvailable()
				&& conectivtyManager.getActiveNetworkInfo().isConnected()) {
			conectado = true;
		} else {
			conectado = false;
		}
		return conectado;
	}
	
	/**
	 * Runs only when a network is up and the Play Games client is connected. It increments the
	 * stored games count (partidas) and unlocks every achievement whose threshold is met. Because
	 * the increment sits inside that check, games that end while offline are not counted. Null
	 * columns count as 0.
	 */
	private void Desbloquear_Conquistas(){
		try{
			if(verificaConexao() && mGoogleApiClient.isConnected()){
				String query = "select partidas,acertos_g,acertos_v,pontos_atual from config where _id = 1";
				Cursor cursor = database.rawQuery(query, null);
				if (cursor.moveToFirst()) {
					do {
						String temp = "0";
						if(!cursor.isNull(0)){temp = cursor.getString(0);}
						Integer partidas = Integer.parseInt(temp);
					    partidas = partidas+1;
					    
					    String temp2 = "0";
					    if(!cursor.isNull(1)){temp2 = cursor.getString(1);}
						Integer acertos_g = Integer.parseInt(temp2);
					    
						String temp3 = "0";
						if(!cursor.isNull(2)){temp3 = cursor.getString(2);}
						Integer acertos_v = Integer.parseInt(temp3);
						
						String temp4 = "0";
						if(!cursor.isNull(3)){temp4 = cursor.getString(3);}
						Integer pontos_atual = Integer.parseInt(temp4);
					    
						// The count is written back before the checks below, so the unlock
						// decisions use the incremented value.
						database.execSQL("update config set partidas = '" + partidas + "' where _id = 1");
						
						// Thresholds are checked independently rather than as a chain. For example
						// pontos_atual 120 unlocks the 30, 50 and 100 point achievements in the
						// same call.
						if(partidas >= 3){
							String ID = getResources().getString(R.string.achievement_3_partidas);
							Games.Achievements.unlock(mGoogleApiClient, ID);
						}
						if(partidas >= 10){
							String ID = getResources().getString(R.string.achievement_10_partidas);
							Games.Achievements.unlock(mGoogleApiClient, ID);
						}
						if(acertos_v >= 15){
							String ID = getResources().getString(R.string.achievement_15_acertos_variedades);
							Games.Achievements.unlock(mGoogleApiClient, ID);
						}
						if(pontos_atual >= 30){
							String ID = getResources().getString(R.string.achievement_30_pontos);
							Games.Achievements.unlock(mGoogleApiClient, ID);
						}
						if(pontos_atual >= 50){
							String ID = getResources().getString(R.string.achievement_50_pontos);
							Games.Achievements.unlock(mGoogleApiClient, ID);
						}
						if(pontos_atual >= 100){
							String ID = getResources().getString(R.string.achievement_100_pontos);
							Games.Achievements.unlock(mGoogleApiClient, ID);
						}
						if(acertos_g >= 50){
							String ID = getResources().getString(R.string.achievement_50_acertos_geografia);
							Games.Achievements.unlock(mGoogleApiClient, ID);
						}
						if(partidas >= 100){
							String ID = getResources().getString(R.string.achievement_100_partidas);
							Games.Achievements.unlock(mGoogleApiClient, ID);
						}
						if(pontos_atual >= 200){
							String ID = getResources().getString(R.string.achievement_200_pontos);
							Games.Achievements.unlock(mGoogleApiClient, ID);
						}
						if(pontos_atual >= 500){
							String ID = getResources().getString(R.string.achievement_500_pontos);
							Games.Achievements.unlock(mGoogleApiClient, ID);
						}
						
					} while (cursor.moveToNext());
				}
				cursor.close();
			}
	    }catch (Exception e) { Log.i("Erro conquistas",e.toString()) ; }
	}
	
	/**
	 * Submits txtPontos to the leaderboard when it is not "0" and the client is connected. When
	 * the client is disconnected but a network is up, it only starts connecting, and this score is
	 * not resent later.
	 */
	private void Salvar_Ranking_Google(){
		try{
			if(!txtPontos.getText().equals("0")){
				String LEADERBOARD_ID = getResources().getString(R.string.leaderboard_melhores_desafios);
				int Pontos = Integer.parseInt(txtPontos.getText().toString());
			         if (mGoogleApiClient.isConnected()) 
			         {
			        	 Games.Leaderboards.submitScore(mGoogleApiClient, LEADERBOARD_ID, Pontos);
			         } else {
			        	 if(verificaConexao())mGoogleApiClient.connect();
			         }
			}
	    }catch (Exception e) { Log.i("GOOGLE","Erro salvar ranking") ; }
	}
	
	/**
	 * Each option button passes its own position, "1" to "4", which Confirmar_Resposta compares
	 * with txtCerta.
	 */
	public void RespA(View view){Tocar_Som("clique");Confirmar_Resposta("1");}
	public void RespB(View view){Tocar_Som("clique");Confirmar_Resposta("2");}
	public void RespC(View view){Tocar_Som("clique");Confirmar_Resposta("3");}
	public void RespD(View view){Tocar_Som("clique");Confirmar_Resposta("4");}
	
	/**
	 * RespCorreta holds the option the player tapped, not the correct one. Taps are ignored while
	 * PContinuar is visible, so after a round is decided further taps cannot score again or end
	 * the game twice.
	 */
	private void Confirmar_Resposta(String RespCorreta) {
		try {
			if(PContinuar.getVisibility()!=View.VISIBLE){
				if (txtCerta.getText().equals(RespCorreta)) {
					//CANCELA O TEMPO//
					timer_tempo.cancel();
					Integer QtdeAcertos = 0;
					Integer Pontos_Atual = 0;
					String query2 = "select qtde_jogos,pontos_atual from config where _id = 1";
					Cursor cursor2 = database.rawQuery(query2, null);
					if (cursor2.moveToFirst()) {
						do {
							QtdeAcertos = Integer.parseInt(cursor2.getString(0)); 
							Pontos_Atual = Integer.parseInt(cursor2.getString(1)); 
						} while (cursor2.moveToNext());
					}
					cursor2.close();
					// Scoring uses the new hit count. With double points the total doubles (0
					// becomes 5). Otherwise hits 1 to 10 add 5, 11 to 20 add 10 and 21 onward add
					// 15. Example: 10 earlier hits and 60 points become 11 hits and 70 points.
					QtdeAcertos = QtdeAcertos + 1;
					if(Bonus2x.equals("1")){if(Pontos_Atual == 0){Pontos_Atual = 5;}else{Pontos_Atual = Pontos_Atual * 2;}
					}else if(QtdeAcertos >= 0 && QtdeAcertos <= 10){Pontos_Atual = Pontos_Atual + 5;
					}else if(QtdeAcertos >=11 && QtdeAcertos <=20){Pontos_Atual = Pontos_Atual + 10;
					}else if(QtdeAcertos >=21){Pontos_Atual = Pontos_Atual + 15;}
					if(txtCerta.getText().equals("1")){btnResp1.setBackgroundResource(R.drawable.botao_certo);}
					else if(txtCerta.getText().equals("2")){btnResp2.setBackgroundResource(R.drawable.botao_certo);}
					else if(txtCerta.getText().equals("3")){btnResp3.setBackgroundResource(R.drawable.botao_certo);}
					else{btnResp4.setBackgroundResource(R.drawable.botao_certo);}
					btnPergunta.setVisibility(View.GONE);
					btnCorreto.setVisibility(View.VISIBLE);
					PContinuar.setVisibility(View.VISIBLE);
					PAjudas.setVisibility(View.GONE);
			    	//INICIA SOM//
					Tocar_Som("certa");
					// Points are saved before Atualizar_Pontos_Tela runs, because that method
					// reads the new total back from config.
					Salvar_Pontos(Pontos_Atual,QtdeAcertos);
					Atualizar_Acertos();
					// The coin bonus takes precedence over the double-points message. Its "4" is
					// parsed as the amount, so 4 coins are added and the labels refresh only when
					// Adicionar_Moedas returns 1. Nova_Pergunta restores the normal text of
					// btnCorreto.
					if(BonusMoedas.equals("4")){
						btnCorreto.setText("GANHOU MAIS MOEDAS, DIVIRTA-SE!");
						if(Adicionar_Moedas(Integer.parseInt(BonusMoedas)) == 1){Atualizar_Moedas();}
					}else if(Bonus2x.equals("1")){
						btnCorreto.setText("PARAB\u00c9NS, DOBROU OS PONTOS!");
					}
					Atualizar_Pontos_Tela();
				}else {
					//CANCELA O TEMPO//
					timer_tempo.cancel();
					// A wrong tap passes the tapped option so Errou can mark it in red.
					Errou(RespCorreta);
					new Thread(new Runnable() {
				           public void run() {
				             try {
				                   	Thread.sleep(1200);

				                 } catch (InterruptedException e) { e.printStackTrace(); }
				           }
				  	}).start();
				}
            }
		} catch (Exception e) { Log.i("Erro confirmar resposta. Motivo: ", e.toString()); }
	}
	
	/**
	 * Adds one hit to the column for the subject letter in txtMateria. Select positions 0 to 5
	 * match M, P, C, G, H and V. A letter outside those six updates nothing, and a null count
	 * fails to parse and is only logged.
	 */
	private void Atualizar_Acertos() {
		try {
			String query2 = "select acertos_m,acertos_p,acertos_c,acertos_g,acertos_h,acertos_v from config where _id = 1";
			Cursor cursor2 = database.rawQuery(query2, null);
			if (cursor2.moveToFirst()) {
				do {
					if (txtMateria.getText().equals("M")) {
						Integer Acertos = Integer.parseInt(cursor2.getString(0));
						Acertos = Acertos + 1;
						database.execSQL("update config set acertos_m = '" + Acertos + "' where _id = 1");
					}
					if (txtMateria.getText().equals("P")) {
						Integer Acertos = Integer.parseInt(cursor2.getString(1));
						Acertos = Acertos + 1;
						database.execSQL("update config set acertos_p = '" + Acertos + "' where _id = 1");
					}
					if (txtMateria.getText().equals("C")) {
						Integer Acertos = Integer.parseInt(cursor2.getString(2));
						Acertos = Acertos + 1;
						database.execSQL("update config set acertos_c = '" + Acertos + "' where _id = 1");
					}
					if (txtMateria.getText().equals("G")) {
						Integer Acertos = Integer.parseInt(cursor2.getString(3));
						Acertos = Acertos + 1;
						database.execSQL("update config set acertos_g = '" + Acertos + "' where _id = 1");
					}
					if (txtMateria.getText().equals("H")) {
						Integer Acertos = Integer.parseInt(cursor2.getString(4));
						Acertos = Acertos + 1;
						database.execSQL("update config set acertos_h = '" + Acertos + "' where _id = 1");
					}
					if (txtMateria.getText().equals("V")) {
						Integer Acertos = Integer.parseInt(cursor2.getString(5));
						Acertos = Acertos + 1;
						database.execSQL("update config set acertos_v = '" + Acertos + "' where _id = 1");
					}
				} while (cursor2.moveToNext());
			}
			cursor2.close();
		} catch (Exception e) { Log.i("Erro atualizar acertos. Motivo: ", e.toString());}
	}
	
	/**
	 * Same layout as Atualizar_Acertos, but for the erros_ columns; called from Errou for both
	 * wrong answers and timeouts.
	 */
	private void Atualizar_Erros(){
		try {
			Log.i("Erro",txtMateria.getText().toString());
			String query2 = "select erros_m,erros_p,erros_c,erros_g,erros_h,erros_v from config where _id = 1";
			Cursor cursor2 = database.rawQuery(query2, null);
			if (cursor2.moveToFirst()) {
				do {
					if (txtMateria.getText().equals("M")) {
						Integer Erros = Integer.parseInt(cursor2.getString(0));
						Erros = Erros + 1;
						database.execSQL("update config set erros_m = '" + Erros + "' where _id = 1");
						Log.i("Atualizou m","");
					}
					if (txtMateria.getText().equals("P")) {
						Integer Erros = Integer.parseInt(cursor2.getString(1));
						Erros = Erros + 1;
						database.execSQL("update config set erros_p = '" + Erros + "' where _id = 1");
						Log.i("Atualizou p","");
					}
					if (txtMateria.getText().equals("C")) {
						Integer Erros = Integer.parseInt(cursor2.getString(2));
						Erros = Erros + 1;
						database.execSQL("update config set erros_c = '" + Erros + "' where _id = 1");
						Log.i("Atualizou c","");
					}
					if (txtMateria.getText().equals("G")) {
						Integer Erros = Integer.parseInt(cursor2.getString(3));
						Erros = Erros + 1;
						database.execSQL("update config set erros_g = '" + Erros + "' where _id = 1");
						Log.i("Atualizou g","");
					}
					if (txtMateria.getText().equals("H")) {
						Integer Erros = Integer.parseInt(cursor2.getString(4));
						Erros = Erros + 1;
						database.execSQL("update config set erros_h = '" + Erros + "' where _id = 1");
						Log.i("Atualizou h","");
					}
					if (txtMateria.getText().equals("V")) {
						Integer Erros = Integer.parseInt(cursor2.getString(5));
						Erros = Erros + 1;
						database.execSQL("update config set erros_v = '" + Erros + "' where _id = 1");
						Log.i("Atualizou v","");
					}
				} while (cursor2.moveToNext());
			}
			cursor2.close();
		} catch (Exception e) { Log.i("Erro atualizar erros. Motivo: ", e.toString());}
	}
	
	/**
	 * Writes the new point total and hit count in one update, so the two values are stored
	 * together.
	 */
	private void Salvar_Pontos(Integer pontos_Atual,Integer QtdeAcertos){
		try {
			database.execSQL("update config set pontos_atual = '" + pontos_Atual + "',qtde_jogos = '" + QtdeAcertos + "' where _id = 1");
		} catch (Exception e) { Log.i("Erro atualizar pontos. Motivo: ", e.toString());}
	}

	/**
	 * Creates a player for a recognised key, then checks the sound setting in config column
	 * campo3, where "1" enables sound. When enabled the sound plays and its completion listener
	 * releases the player; when disabled the newly created player is released at once. An
	 * unrecognised key creates nothing and leaves mp as it was.
	 */
	public void Tocar_Som(String som) {
		try{
	 		Boolean tocar = true;
	 		if(som=="errou"){mp = MediaPlayer.create(this,R.raw.perdeu);}
	 		else if(som=="tempofim"){mp = MediaPlayer.create(this,R.raw.tempofim);}
	 		else if(som=="tempo"){mp = MediaPlayer.create(this,R.raw.tempo);}
	 		else if(som=="explodir"){mp = MediaPlayer.create(this,R.raw.explodir);}
	 		else if(som=="clique"){mp = MediaPlayer.create(this,R.raw.clique);}
	 		else if(som=="certa"){mp = MediaPlayer.create(this,R.raw.certa);}
	 		else if(som=="pular"){mp = MediaPlayer.create(this,R.raw.pular);}
	 		else if(som=="roleta"){mp = MediaPlayer.create(this,R.raw.roleta);}
	 		else{tocar=false;}
	 		Boolean TocarSomUsuario = true;
	 		String query = "select campo3 from config where _id = 1";
			Cursor cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					// Any campo3 value other than "1" turns sound off.
					if(cursor.getString(0).equals("1")){TocarSomUsuario = true;}else{TocarSomUsuario = false;}
				} while (cursor.moveToNext());
			}
			cursor.close();
	 		//SE DEVE TOCAR O SOM//
	 		if(tocar&&TocarSomUsuario){
	 			//FINALIZAR SOM//
		       	mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.stop();
						mp.release();
					}
            	});
	       	  	mp.start();
	 		}else if(tocar){mp.release();}
		}catch (Exception e){ }
	  }
	
	/**
	 * Costs 2 coins and adds 15 seconds to the label, for example 12 becomes 27. The running timer
	 * parses the label on its next tick and continues from the new value.
	 */
	public void Ajuda_Tempo(View view){
		try{
			if(Debitar_Moedas(2)==1){
				Atualizar_Moedas();
				Integer Tempo = Integer.parseInt(txtTempo.getText().toString());
				Tempo = Tempo + 15;
				txtTempo.setText(String.valueOf(Tempo));
				Tocar_Som("tempo");
			}
		}catch (SQLiteException ex) { Log.i("Erro ajuda tempo.", ex.toString());}
	}
	
	public void Ajuda_Explodir(View view){
		try{
			// Works only while all four options are visible, so it can be used once per question;
			// Nova_Pergunta makes all four visible again.
			if((btnResp1.getVisibility() == View.VISIBLE) && (btnResp2.getVisibility() == View.VISIBLE) && (btnResp3.getVisibility() == View.VISIBLE) && (btnResp4.getVisibility() == View.VISIBLE)){
				// After paying 3 coins, two wrong options are hidden, picked at random from pairs
				// that never include the correct one. INVISIBLE keeps the layout in place so the
				// other buttons do not move.
				if(Debitar_Moedas(3)==1){
				Atualizar_Moedas();
				Tocar_Som("explodir");
				if (txtCerta.getText().equals("1")) {
					int x = new Random().nextInt(2);if(x==0){btnResp2.setVisibility(View.INVISIBLE);btnResp3.setVisibility(View.INVISIBLE);
					} else if(x==1){btnResp2.setVisibility(View.INVISIBLE);btnResp4.setVisibility(View.INVISIBLE);
					} else{btnResp3.setVisibility(View.INVISIBLE); btnResp4.setVisibility(View.INVISIBLE);}
				}else if (txtCerta.getText().equals("2")) {
					int x = new Random().nextInt(2); if(x==0){btnResp1.setVisibility(View.INVISIBLE); btnResp3.setVisibility(View.INVISIBLE);
					}else if(x==1){btnResp3.setVisibility(View.INVISIBLE); btnResp4.setVisibility(View.INVISIBLE);
					}else{btnResp1.setVisibility(View.INVISIBLE); btnResp4.setVisibility(View.INVISIBLE);}
				}else if (txtCerta.getText().equals("3")) {
					int x = new Random().nextInt(2);if(x==0){btnResp1.setVisibility(View.INVISIBLE);btnResp2.setVisibility(View.INVISIBLE);
					}else if(x==1){btnResp1.setVisibility(View.INVISIBLE);btnResp4.setVisibility(View.INVISIBLE);
					}else {btnResp2.setVisibility(View.INVISIBLE);btnResp4.setVisibility(View.INVISIBLE);}
				}else {
					int x = new Random().nextInt(2); if(x==0){btnResp1.setVisibility(View.INVISIBLE);btnResp2.setVisibility(View.INVISIBLE);
					}else if(x==1){btnResp1.setVisibility(View.INVISIBLE);btnResp3.setVisibility(View.INVISIBLE);
					}else{btnResp2.setVisibility(View.INVISIBLE);btnResp3.setVisibility(View.INVISIBLE);}
				}
			}}
		}catch (Exception e){ Log.i("Erro ajuda explodir.", e.toString()); }
	}

	/**
	 * Costs 4 coins and draws a new question of the same subject with no score change; the earlier
	 * question stays marked as asked.
	 */
	public void Ajuda_Pular(View view){
		try{
			if(Debitar_Moedas(4)==1){
			Atualizar_Moedas();
			Tocar_Som("pular");
			Nova_Pergunta();
			}}catch (Exception e){ Log.i("Erro ajuda pular.", e.toString()); }
	}
	
	/**
	 * Returns 1 and stores the reduced balance only when the balance covers valor. Otherwise it
	 * returns 0 without writing. For example 3 coins and valor 4 gives -1, so nothing is charged.
	 * The no-coins alert is skipped for valor 5, where Vidas opens the purchase screen instead. A
	 * missing config row or any exception also returns 0.
	 */
	private Integer Debitar_Moedas(Integer valor){
		try {
			String query = "select moedas from config where _id = 1";
			Cursor cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					String moedas = "0";
					if(!cursor.isNull(0)){moedas = cursor.getString(0);}
					Integer imoedas = Integer.parseInt(moedas);
					imoedas = imoedas - valor;
					if(imoedas < 0){
						if(valor!=5){
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						String msg1 = getResources().getString(R.string.uMoeda);
						String msg2 = getResources().getString(R.string.uMoeda2);
						builder.setTitle(msg1);
						builder.setMessage(msg2);
						builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1){}
						});
						alerta = builder.create();
						alerta.show();
						}
						cursor.close();
						return 0;
						}else{
						database.execSQL("update config set moedas = '" + imoedas + "' where _id = 1");
						cursor.close();
						return 1;
						}
					} while (cursor.moveToNext());
				}
			} catch (Exception e) { Log.i("Erro debitar moedas.", e.toString()); }
		   return 0;
		}
	
	/**
	 * Adds valor to the stored balance and returns 1. It returns 0 when the config row is missing
	 * or an SQLite error occurs; other exceptions, such as a non-numeric balance, propagate to the
	 * caller.
	 */
	private Integer Adicionar_Moedas(Integer valor){
		try {
			String query = "select moedas from config where _id = 1";
			Cursor cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					String moedas = "0";
					if(!cursor.isNull(0)){moedas = cursor.getString(0);}					Integer imoedas = Integer.parseInt(moedas);
					imoedas = imoedas + valor;
					database.execSQL("update config set moedas = '" + imoedas + "' where _id = 1");
					cursor.close();
					return 1;
				} while (cursor.moveToNext());
			}
		} catch (SQLiteException ex) { Log.i("Erro adicionar moedas.", ex.toString());}
		return 0;
	}
	
	/**
	 * Replaces the default back behaviour with a confirmation dialog; the activity closes only
	 * when the player confirms.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String sair = getResources().getString(R.string.uSair);
		builder.setTitle(sair);
		String sair2 = getResources().getString(R.string.uSair2);
		builder.setMessage(sair2);
		String sim = getResources().getString(R.string.uSim);
		String nao = getResources().getString(R.string.uNao);
		builder.setPositiveButton(sim,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1){ 
				//VOLTA//
				Cancelar_Jogo();
			}
		});
		builder.setNegativeButton(nao,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1){ }
		});
		alerta = builder.create();
		alerta.show();
	}
	
	/**
	 * Stopping the timer and sound sits in its own try, so a null timer or player cannot prevent
	 * finish from running.
	 */
	private void Cancelar_Jogo(){
		try{
			//CANCELA O TEMPO//
			timer_tempo.cancel();
			//PARA SOM//
			mp.stop();
			mp.release();
			mp = null;
		} catch (Exception e){ }
		try{finish();}catch (Exception e){ }
	}
	
	/**
	 * Shows the interstitial only when config.compras is not "1" and an ad has already finished
	 * loading. It does not wait for a load, so an ad still loading is simply skipped.
	 */
	private void Propaganda_Grande(){
		try{
	         Boolean compras = false;
	         String query2 = "select compras from config where _id = 1";
	         Cursor cursor2 = database.rawQuery(query2, null);
			 if (cursor2.moveToFirst()) {
				 	do {
				 		if(cursor2.getString(0).equals("1")){compras = true;}
					} while (cursor2.moveToNext());
			 }
			 cursor2.close();
			 if(compras==false){
				 if(interstitial.isLoaded()){
							interstitial.show();
			     }
			 }
		}catch (Exception e){ }
	}
	
	/**
	 * The database is closed here, so no query may run after destruction; leftover timer or sound
	 * failures are swallowed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
		try{timer_tempo.cancel(); } catch (Exception e){ }
		try{
			mp.stop();
			mp.release();
			mp = null;
		} catch (Exception e){ }
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Refreshes the coin labels each time the screen becomes visible, for example after returning
	 * from the purchase screen, and connects Play Games only when a network is up.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Atualizar_Moedas();
		if(verificaConexao())mGoogleApiClient.connect();
		Log.i("OnStart","Iniciou jogo.");
	}

	@Override
	public void onStop() {
		super.onStop();
		// Paired with the connect in onStart, so the client is only connected while the screen is
		// visible.
		mGoogleApiClient.disconnect();
	}
	
	/**
	 * Plays the fade animation on the tapped view and opens the coin purchase screen.
	 */
	public void Moedas(View view){
		Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.anim_alpha);
		view.startAnimation(animTranslate);
		Intent intent = new Intent(this, FrmCompras.class);
		startActivity(intent);	
	}
	
	
	/**
	 * Called from the subject result screen. It switches to the question panel and draws a
	 * question of the subject that Exibir_Materia stored in txtMateria.
	 */
	public void Iniciar(View view){
		PEscolha.setVisibility(View.GONE);
		PJogo.setVisibility(View.VISIBLE);
		Nova_Pergunta();
	}
	
	public void Girar(View view){
		// Ignored while the spin result is showing, and the spin button is hidden while the wheel
		// turns.
		if(PJogar.getVisibility() != View.VISIBLE){
        PGirar.setVisibility(View.INVISIBLE);
		//INICIA SOM//
		Tocar_Som("roleta");
        // nextInt(359) + 1 gives a landing angle from 1 to 359.
        int x = new Random().nextInt(359) + 1;
        BonusMoedas = "";
    	Bonus2x = "";
    	// The coin slice from 204 to 248 is kept only on a roll of 5 out of 1 to 6, so about one
    	// spin in six. Any other roll moves the angle to 100, which lands in the Variedades slice.
    	if(x >= 204 && x < 249){if(new Random().nextInt(6) + 1 != 5){x = 100;}}
    	// The wheel is cut into 45-degree slices starting at 24, and Matemática covers both ends.
    	// For example an angle of 130 lands in História and 350 in Matemática. The double-points
    	// and coin slices also set their bonus field.
    	if(x >= 24 && x < 69){Materia = "P";} //PORTUGUES
    	else if(x >= 69 && x < 114){Materia = "V";} //VARIEDADES
    	else if(x >= 114 && x < 159){Materia = "H";} //HISTORIA
        else if(x >= 159 && x < 204){Materia = "V"; Bonus2x = "1"; }//2X
        else if(x >= 204 && x < 249){Materia = "V"; BonusMoedas = "4";} //MOEDAS (VARIEDADES)
        else if(x >= 249 && x < 294){Materia = "C"; } //CIENCIAS
        else if(x >= 294 && x < 339){Materia = "G"; } //GEOGRAFIA
        else if(x >= 1 && x < 24 || x >= 339 && x < 361){Materia = "M"; } //MATEMATICA
        //SOMA UMA VOLTA COMPLETA//
        x = x + 360;
        // Rotates about the image centre; adding 360 above gives the wheel one extra full turn
        // before it stops on the chosen angle.
        RotateAnimation rotateAnimation = new RotateAnimation(0, x,RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,0.5f);
        // Keeps the wheel at its final angle after the 3.7-second animation instead of snapping
        // back.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(3700);
        imgRoleta.startAnimation(rotateAnimation);
        t = new Timer();
		// Fires once 5 seconds after the spin starts, after the animation has ended. The task
		// cancels its own timer, then shows the result on the UI thread.
		t.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				runOnUiThread(new Runnable() {
		                    public void run()  {
		              		  t.cancel();
		              		  Exibir_Materia();
		                    }
				});
			}
		}, 5000, 5000);   
	}}
	
	/**
	 * Hides the wheel and shows the subject result. Double points keep the subject chosen in
	 * Girar. The coin bonus rolls the subject again, evenly among the six, so that slice can lead
	 * to any subject. Writing Materia into txtMateria at the end is what Nova_Pergunta and the hit
	 * and error counters read.
	 */
	private void Exibir_Materia(){
        PRoleta.setVisibility(View.GONE);
        PGirar.setVisibility(View.GONE);
	    PMateria.setVisibility(View.VISIBLE);
	    PJogar.setVisibility(View.VISIBLE);
		if(Bonus2x.equals("1")){
			imgMateria.setImageResource(R.drawable.m_2x);
		}else if(BonusMoedas.equals("4")){
			int x = new Random().nextInt(6) + 1;
			if(x == 1){imgMateria.setImageResource(R.drawable.m_moedas_c);Materia = "C";}
			else if(x == 2){imgMateria.setImageResource(R.drawable.m_moedas_g);Materia = "G";}
			else if(x == 3){imgMateria.setImageResource(R.drawable.m_moedas_h);Materia = "H";} 
			else if(x == 4){imgMateria.setImageResource(R.drawable.m_moedas_m);Materia = "M";} 
			else if(x == 5){imgMateria.setImageResource(R.drawable.m_moedas_p);Materia = "P";} 
			else{imgMateria.setImageResource(R.drawable.m_moedas_v);Materia = "V";}
		}else{
			if(Materia.equals("P")){imgMateria.setImageResource(R.drawable.m_portugues);}
			else if(Materia.equals("V")){imgMateria.setImageResource(R.drawable.m_variedades);}
			else if(Materia.equals("H")){imgMateria.setImageResource(R.drawable.m_historia);}
			else if(Materia.equals("C")){imgMateria.setImageResource(R.drawable.m_ciencias);}
			else if(Materia.equals("G")){imgMateria.setImageResource(R.drawable.m_geografia);}
			else if(Materia.equals("M")){imgMateria.setImageResource(R.drawable.m_matematica);}
			else{imgMateria.setImageResource(R.drawable.m_variedades);}
		}
		Animation animTranslate1 = AnimationUtils.loadAnimation(this,R.anim.anim_imagem);
		imgMateria.startAnimation(animTranslate1);
		txtMateria.setText(Materia);
	}
	
}
