/*
 * A full-screen screen that shows, for six groups (M, P, C, G, H and V), the hit count, the miss
 * count and the hit percentage. onCreate opens the database through DbHelper and binds the
 * eighteen text views. It then calls Calculando_Acertos_Erros once, which reads row _id = 1 of
 * config and fills the views. The database stays open until onDestroy closes it.
 */
package com.melvofen.desafiando;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class FrmResultados extends Activity {
	
	/**
	 * Opened in onCreate and closed in onDestroy.
	 */
	private SQLiteDatabase database;
	DbHelper helper;
	private AlertDialog alerta;
	
	TextView txtAcertosM, txtErrosM, txtPM, txtAcertosP, txtErrosP, txtPP, txtAcertosC, txtErrosC, txtPC;
	TextView txtAcertosG, txtErrosG, txtPG, txtAcertosH, txtErrosH, txtPH, txtAcertosV, txtErrosV, txtPV;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);


		// Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Inclui o layout do jogo
		setContentView(R.layout.frmresultados);
		
		 // Verificar se o banco de dados não existe e criá-lo se preciso
        helper = new DbHelper(FrmResultados.this);
        // On first use this creates show.db and its tables. Without a config row whose _id is 1,
        // the query finds nothing and the views keep their layout text.
        database = helper.getWritableDatabase();
		
        txtAcertosM = (TextView)findViewById(R.id.txtAcertosM);
        txtErrosM = (TextView)findViewById(R.id.txtErrosM);
        txtPM = (TextView)findViewById(R.id.txtPM);
        txtAcertosP = (TextView)findViewById(R.id.txtAcertosP);
        txtErrosP = (TextView)findViewById(R.id.txtErrosP);
        txtPP = (TextView)findViewById(R.id.txtPP);
        txtAcertosC = (TextView)findViewById(R.id.txtAcertosC);
        txtErrosC = (TextView)findViewById(R.id.txtErrosC);
        txtPC = (TextView)findViewById(R.id.txtPC);
        txtAcertosG = (TextView)findViewById(R.id.txtAcertosG);
        txtErrosG = (TextView)findViewById(R.id.txtErrosG);
        txtPG = (TextView)findViewById(R.id.txtPG);
        txtAcertosH = (TextView)findViewById(R.id.txtAcertosH);
        txtErrosH = (TextView)findViewById(R.id.txtErrosH);
        txtPH = (TextView)findViewById(R.id.txtPH);
        txtAcertosV = (TextView)findViewById(R.id.txtAcertosV);
    	txtErrosV = (TextView)findViewById(R.id.txtErrosV);
    	txtPV = (TextView)findViewById(R.id.txtPV);

    	// Values are read only here, not in onResume, so counters changed elsewhere appear only
    	// after the activity is recreated.
    	Calculando_Acertos_Erros();
	}

	private void Calculando_Acertos_Erros()
	{
	      Cursor cursor2 = null;
	      try
	      {
	    	  
	    	  // Verificando acertos e erros do usuário por matéria
	  		 String query2 = "select acertos_m,erros_m,acertos_p,erros_p," +
	  		 		"acertos_c,erros_c,acertos_g,erros_g,acertos_h,erros_h,acertos_v,erros_v from config where _id = 1";
	  		 
	  		  cursor2 = database.rawQuery(query2, null);
	  	
	  		  // _id is the primary key, so the loop body runs at most once.
	  		  if (cursor2.moveToFirst()){
	 		       do{
	 		    	   
	 		    	// Counters are stored as text, so they are parsed to int and widened to double
	 		    	// to make the division fractional. Non-numeric text throws
	 		    	// NumberFormatException, the catch logs it, and the remaining groups stay
	 		    	// unfilled.
	 		    	double acertosm = Integer.parseInt(cursor2.getString(0));
	 		    	double errosm = Integer.parseInt(cursor2.getString(1));
	 		    	double pm = 0;
	 		    	
	 		    	// With zero answers the percentage stays 0 instead of dividing 0 by 0; with 3
	 		    	// hits and 1 miss it is 3 / 4 * 100 = 75.
	 		    	if((acertosm + errosm) > 0)pm = acertosm/(acertosm + errosm)*100;
	 		    	
	 		    	txtAcertosM.setText(cursor2.getString(0));
	 		    	txtErrosM.setText(cursor2.getString(1));
	 		    	// String.format uses the default locale, so 75 appears as "75.00%" or "75,00%"
	 		    	// depending on the device.
	 		    	txtPM.setText(String.format("%.2f", pm) + "%");
	 		    	
	 		    	// Same steps for each later pair; the indices follow the select list in
	 		    	// query2, so reordering that list means changing the indices too.
	 		    	double acertosp = Integer.parseInt(cursor2.getString(2));
	 		    	double errosp = Integer.parseInt(cursor2.getString(3));
	 		    	double pp = 0;
	 		    	
	 		    	if((acertosp + errosp) > 0)pp = acertosp/(acertosp + errosp)*100;
	 		    	
	 		    	txtAcertosP.setText(cursor2.getString(2));
	 		    	txtErrosP.setText(cursor2.getString(3));
	 		    	txtPP.setText(String.format("%.2f", pp) + "%");
	 		    	
	 		    	double acertosc = Integer.parseInt(cursor2.getString(4));
	 		    	double errosc = Integer.parseInt(cursor2.getString(5));
	 		    	double pc = 0;
	 		    	
	 		    	if((acertosc + errosc) > 0)pc = acertosc/(acertosc + errosc)*100;
	 		    	
	 		    	txtAcertosC.setText(cursor2.getString(4));
	 		    	txtErrosC.setText(cursor2.getString(5));
	 		    	txtPC.setText(String.format("%.2f", pc) + "%");
	 		    	
	 		    	double acertosg = Integer.parseInt(cursor2.getString(6));
	 		    	double errosg = Integer.parseInt(cursor2.getString(7));
	 		    	double pg = 0;
	 		    	
	 		    	if((acertosg + errosg) > 0)pg = acertosg/(acertosg + errosg)*100;
	 		    	
	 		    	txtAcertosG.setText(cursor2.getString(6));
	 		    	txtErrosG.setText(cursor2.getString(7));
	 		    	txtPG.setText(String.format("%.2f", pg) + "%");
	 		    	
	 		    	double acertosh = Integer.parseInt(cursor2.getString(8));
	 		    	double errosh = Integer.parseInt(cursor2.getString(9));
	 		    	double ph = 0;
	 		    	
	 		    	if((acertosh + errosh) > 0)ph = acertosh/(acertosh + errosh)*100;
	 		    	
	 		    	txtAcertosH.setText(cursor2.getString(8));
	 		    	txtErrosH.setText(cursor2.getString(9));
	 		    	txtPH.setText(String.format("%.2f", ph) + "%");
	 		    	
	 		    	double acertosv = Integer.parseInt(cursor2.getString(10));
	 		    	double errosv = Integer.parseInt(cursor2.getString(11));
	 		    	double pv = 0;
	 		    	
	 		    	if((acertosv + errosv) > 0)pv = acertosv/(acertosv + errosv)*100;
	 		    	
	 		    	txtAcertosV.setText(cursor2.getString(10));
	 		    	txtErrosV.setText(cursor2.getString(11));
	 		    	txtPV.setText(String.format("%.2f", pv) + "%");

	 		       }while(cursor2.moveToNext());
	 		  }
	  		
		      }
		      catch (Exception ex)
		      {
		          // caso ocorra erro registra a mensagem abaixo
		          Log.i("Erro atualizar resultados. Motivo: ", ex.toString());
		      }
		      finally
		      {
		          // Runs on success and on failure, so the cursor is released even when parsing
		          // throws.
		          if (cursor2 != null) cursor2.close();
		      }
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.i("OnStart", "Iniciou resultados.");
	}

	@Override
	public void onPause() {
		
		super.onPause();
		
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the getWritableDatabase call in onCreate.
		database.close();
	}
	
}
