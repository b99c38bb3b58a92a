/*
 * Shared helpers for the Robolectric screen tests. They give lazy access to the app's database,
 * single-value queries on the config row, and counts on the perguntas table. A wait loop drives
 * the real timers, and shortcuts open the main and game screens the way a user would. JUnit builds
 * a new instance for each test, so the cached database handle belongs to one test.
 */
package com.melvofen.desafiando;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** O que os testes das telas têm em comum: o banco, a espera dos temporizadores e a abertura das telas. */
public abstract class Base {
	private SQLiteDatabase db;

	protected SQLiteDatabase db() {
		// Opened on first use through the same DbHelper the app uses, so tests read and write the
		// real tables.
		if (db == null) db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		return db;
	}

	protected void sql(String comando) {
		db().execSQL(comando);
	}

	protected String config(String coluna) {
		// The column and the where clause are pasted into the SQL, so callers quote their own
		// string literals, doubling any single quotes inside them.
		Cursor c = db().rawQuery("select " + coluna + " from config where _id = 1", null);
		c.moveToFirst();
		String valor = c.getString(0);
		c.close();
		return valor;
	}

	protected int contar(String where) {
		Cursor c = db().rawQuery("select count(*) from perguntas where " + where, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	/** Os temporizadores são de verdade: dorme e roda o que eles postaram na thread da tela. */
	protected void esperar(long ms) throws InterruptedException {
		// Sleeps in 100 ms steps and drains the main looper after each one, so 1200 ms runs twelve
		// rounds of posted work.
		for (long t = 0; t < ms; t += 100) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
	}

	protected MainActivity abrirPrincipal() throws InterruptedException {
		MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 1200 ms lets the main screen's one-second startup timer fire before the test goes on.
		esperar(1200);
		return tela;
	}

	/** Abre o jogo como o programa: primeiro acesso, os comandos dados, depois Novo jogo. */
	protected FrmJogo abrirJogo(String... antes) throws InterruptedException {
		MainActivity principal = abrirPrincipal();
		for (String comando : antes) sql(comando);
		principal.findViewById(R.id.btnIniciar).performClick();
		// The click only records the intent, so the game activity is then built from it by hand.
		Intent intent = shadowOf(principal).getNextStartedActivity();
		return Robolectric.buildActivity(FrmJogo.class, intent).setup().get();
	}

	protected String texto(android.app.Activity tela, int id) {
		return ((TextView) tela.findViewById(id)).getText().toString();
	}
}
