package com.melvofen.desafiando;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	
	TextView txtMoedas;
	TextView txtPremio;
	private Timer t;
	ImageView imgRoleta;	
	LinearLayout PGirar;
	LinearLayout PJogar;
	LinearLayout PRoleta;
	LinearLayout PainelPrincipal;
	LinearLayout PainelAguarde;
	
	private SQLiteDatabase database;
	
	public MediaPlayer mp = null;
	private String RoletaDia = "";
	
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
	
	public void Girar(View view){
				
		// Spins only while the prize panel is hidden; PGirar is hidden next, so the spin button
		// cannot be pressed again mid-spin.
		if(PJogar.getVisibility() != View.VISIBLE){
			
			PGirar.setVisibility(View.INVISIBLE);		
			
			Tocar_Som("roleta");
				
			Random r = new Random();
			
			
			// Draws 1 to 359; this value is both the prize band and the angle the wheel stops at.
			int premio = r.nextInt(359) + 1;			
			
			// O prêmio de 3x moedas só é mantido com chance de 5 em 6
			if(premio >= 205 && premio < 249){
				// The draw is 1 to 6, and any result other than 5 moves the angle to 300, which
				// falls in the 5moedas band.
				if(new Random().nextInt(6) + 1 != 5){
					premio = 300;
				}
			}		
			if(premio >= 24 && premio < 69){
				RoletaDia = "3moedas";
			}else if(premio >= 70 && premio < 114){
				RoletaDia = "15pontos";
			}else if(premio >= 115 && premio < 159){
				RoletaDia = "7moedas";
			}else if(premio >= 160 && premio < 204){
				RoletaDia = "8pontos";
			}else if(premio >= 205 && premio < 249){
				RoletaDia = "3xmoedas";
			}else if(premio >= 250 && premio < 294){
				RoletaDia = "5pontos";
			}else if(premio >= 295 && premio < 339){
				RoletaDia = "5moedas";	
			}else if((premio >= 1 && premio < 24) || (premio >= 340 && premio < 361)){
				RoletaDia = "10pontos";
			}
			
			// Uma volta completa a mais antes de parar no prêmio
			int grausfinal = premio + 360;
						
			RotateAnimation rotacionar = new RotateAnimation(0, grausfinal, 
					Animation.RELATIVE_TO_SELF, 0.5f, 
					Animation.RELATIVE_TO_SELF, 0.5f);
			// Keeps the wheel at its final angle after the animation, so the prize under the
			// pointer stays visible.
			rotacionar.setFillAfter(true);
		    rotacionar.setDuration(3700);
		    imgRoleta.startAnimation(rotacionar); 
		    
		    // O delay de 5 segundos é para exibir o prêmio após o término
		    // da animação.
		    t = new Timer();
		    t.scheduleAtFixedRate(new TimerTask() {
	            @Override
	            public void run() {
	                // Calcular_Premio changes views, so it has to run on the UI thread and not the
	                // timer thread.
	                runOnUiThread(new Runnable () {
	                    @Override
	                    public void run() {	                    	
	                    	// Cancelling on the first tick stops the fixed-rate timer from
	                    	// awarding the prize again every 5 seconds.
	                    	t.cancel();	                        
	                        Calcular_Premio();	 	                        
	                    }
	                });
	            }
	        }, 5000, 5000);   		
		}
	}
	
	private void Calcular_Premio(){
		
		try{
			// The panels switch before any parsing, so they switch even if the update below
			// throws.
			PGirar.setVisibility(View.GONE);
			PJogar.setVisibility(View.VISIBLE);										
			
			if(RoletaDia.equals("10pontos")){
				// Point prizes overwrite pontos_premio rather than adding to it.
				database.execSQL("update config set pontos_premio = '10' where _id = 1");
				txtPremio.setText("Começe com 10 pontos");		
			}else if(RoletaDia.equals("5moedas")){
				// The coin total comes from the text shown on screen; text that is not a number
				// throws, which skips the update and only logs it.
				Integer imoedas = Integer.parseInt(txtMoedas.getText().toString());
				imoedas += 5;		
				database.execSQL("update config set moedas = '" + imoedas + "' where _id = 1");
				txtPremio.setText("Ganhou 5 moedas");	         
			}else if(RoletaDia.equals("5pontos")){
				database.execSQL("update config set pontos_premio = '5' where _id = 1");
				txtPremio.setText("Começe com 5 pontos");		         
			}else if(RoletaDia.equals("3xmoedas")){
				Integer imoedas = Integer.parseInt(txtMoedas.getText().toString());
				// For example, 40 coins become 120.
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
	
	private void Roleta_Diaria(){
		try{
			
			// Exibe a roleta para girar uma vez por dia
			String query = "select data from config where _id = 1";			
			Cursor cursor = database.rawQuery(query, null);			
			if(cursor.moveToFirst()) {
				do{							
					String data;
					// A null date counts as never spun, so the wheel appears on first run.
					if(cursor.isNull(0)){
						data = "";
					}else{
						data = cursor.getString(0);
					}
					
					GregorianCalendar c = new GregorianCalendar(); 						
					int dia = c.get(Calendar.DAY_OF_MONTH);
					int mes = c.get(Calendar.MONTH);
					int ano = c.get(Calendar.YEAR);
					// Builds the date as year, month, day; Calendar months start at 0, hence
					// mes+1, so the ninth day of the third month gives "...0309".
					String data_atual = ZeroEsquerda(Integer.toString(ano),4) + ZeroEsquerda(Integer.toString(mes+1),2) + ZeroEsquerda(Integer.toString(dia),2);
															
					if(!data.equals(data_atual)){
						// The date is saved before the wheel is shown, so it shows at most once a
						// day even if the app closes before the spin.
						database.execSQL("update config set data = '" + data_atual + "' where _id = 1");
						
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
		}
	}
	
	/**
	 * Left-pads with zeros up to nQtdeZeros characters, e.g. ("7", 2) gives "07"; longer strings
	 * come back unchanged.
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
	
	public void Jogar(View view){
		PRoleta.setVisibility(View.GONE);
		PainelAguarde.setVisibility(View.GONE);
		PainelPrincipal.setVisibility(View.VISIBLE);
	}
	
	
	public void Tocar_Som(String som){
		
		try{
			
			if(som.equals("roleta")){
				mp = MediaPlayer.create(MainActivity.this, R.raw.roleta);
			}
			Boolean TocarSomUsuario = true;
			String query = "select campo3 from config where _id = 1";			
			Cursor cursor = database.rawQuery(query, null);										
			if(cursor.moveToFirst()) {
				do{		
					// Only "1" in campo3 turns sound on; with several rows the last one decides.
					if(cursor.getString(0).equals("1")){
						TocarSomUsuario = true;						
					}else{
						TocarSomUsuario = false;
					}
				}while(cursor.moveToNext());
				
			}
			
			if(TocarSomUsuario){
				// Releases the player once playback ends.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {  
			        public void onCompletion(MediaPlayer mp) {  
			            mp.stop();   
			            mp.release(); 
			        }  
			   }); 
			   mp.start();			   
			}
			
		} catch (Exception e) {
		} 			
	}
	
	public void Perguntas(View view){
		try {  
		    Intent i = new Intent(Intent.ACTION_VIEW);  
		    // The market scheme needs a store app; without one, the exception is logged and
		    // nothing opens.
		    i.setData(Uri.parse("market://details?id=com.show.showdeperguntas"));
		    startActivity(i);  
		} catch (ActivityNotFoundException e) {  
		    Log.e("Erro Play Store", e.toString());  
		}          
		
	}
}
