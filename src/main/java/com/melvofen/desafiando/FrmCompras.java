/*
 * Screen for buying coin packs. onCreate opens the writable database, builds the billing client
 * with this activity as its purchase listener, and shows the current coin balance. A tap on a pack
 * button starts the billing flow for a product named from the button's tag. The result comes back
 * through onPurchasesUpdated, which on success adds the coins to the single config row, marks
 * purchases as made and refreshes the balance. The database stays open until onDestroy, so every
 * handler relies on onCreate having run first.
 */
package com.melvofen.desafiando;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;

public class FrmCompras extends Activity implements BillingClient.PurchasesUpdatedListener {

	//BANCO DADOS//
	DbHelper helper;
	private SQLiteDatabase database;
	//COMPRAS//
	private BillingClient billing;
	TextView txtMoedas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.frmcompras);
		helper = new DbHelper(this);
		database = helper.getWritableDatabase();
		txtMoedas = (TextView) findViewById(R.id.txtMoedas);
		// The activity is passed twice: as the context for the flow and as the listener that
		// receives its result.
		billing = new BillingClient(this, this);
		Atualizar_Moedas();
	}

	/**
	 * Cada pacote traz na tag a quantidade de moedas; o produto na loja é "moedas_" + quantidade.
	 */
	public void Comprar(View view) {
		// A button tagged 150 launches product moedas_150.
		billing.launchBillingFlow(this, "moedas_" + view.getTag().toString());
	}

	@SuppressLint("LongLogTag")
	@Override
	public void onPurchasesUpdated(int codigo, String produto) {
		if (codigo == BillingClient.OK) {
			// The pack size is the text after the first underscore of the product, so moedas_150
			// gives 150. A product without a number there makes parseInt throw, and the catch
			// below logs it without touching the database.
			try {
				// Uma compra paga credita as moedas e desliga a propaganda (compras = '1').
				Integer moedas = Integer.parseInt(produto.substring(produto.indexOf('_') + 1));
				database.execSQL("update config set moedas = moedas + ?, compras = ? where _id = 1",
						new Object[] { moedas, "1" });
				Atualizar_Moedas();
				Toast.makeText(this, "Compra concluída: mais " + moedas + " moedas.", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Log.i("Erro creditar compra.", e.toString());
			}
		} else {
			Toast.makeText(this, "Compra não concluída.", Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint("LongLogTag")
	private void Atualizar_Moedas() {
		try {
			Cursor cursor = database.rawQuery("select moedas from config where _id = 1", null);
			if (cursor.moveToFirst()) {
				txtMoedas.setText(cursor.getString(0));
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Erro atualizar moedas. Motivo: ", e.toString());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
	}
}
