/*
 * Tests the coin shop through the billing client's test response. A cancelled purchase leaves the
 * balance and the purchase flag unchanged, and a paid one credits the pack and sets the flag. The
 * After method restores the cancelled response so a paid setting never carries into another test.
 */
package com.melvofen.desafiando;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrmComprasTest extends Base {

	@After
	public void naoPago() {
		BillingClient.setTestResponse(BillingClient.USER_CANCELED);
	}

	private void tocar(FrmCompras tela, String texto) {
		ArrayList<View> achou = new ArrayList<View>();
		tela.getWindow().getDecorView().findViewsWithText(achou, texto, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view whose text contains the given text.
		achou.get(0).performClick();
	}

	@Test
	public void compraPagaCreditaENaoPagaNaoMudaNada() throws Exception {
		// Opening the main screen first creates the config row with the starting 30 coins.
		abrirPrincipal();
		FrmCompras tela = Robolectric.buildActivity(FrmCompras.class).setup().get();
		assertEquals("30", texto(tela, R.id.txtMoedas));
		tocar(tela, "50 moedas");
		assertEquals("Compra não concluída.", ShadowToast.getTextOfLatestToast());
		assertEquals("30", config("moedas"));
		assertEquals("0", config("compras"));

		BillingClient.setTestResponse(BillingClient.OK);
		tocar(tela, "150 moedas");
		// The starting 30 coins plus 150 from moedas_150 give 180.
		assertEquals("180", config("moedas"));
		assertEquals("1", config("compras"));
		assertEquals("180", texto(tela, R.id.txtMoedas));
	}
}
