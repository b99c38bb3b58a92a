/*
 * Defines and creates the app's SQLite database file "show.db" with three tables: perguntas,
 * config and ranking. Other screens get the database by constructing this helper and calling
 * getWritableDatabase, and that first open is what runs onCreate.
 */
package com.melvofen.desafiando;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	/**
	 * File name handed to SQLiteOpenHelper, which keeps the file in the app's private databases
	 * directory.
	 */
	private static final String DATABASE_NAME = "show.db";
	
	// Tabela do jogo

    private static final String CREATE_PERGUNTAS = "create table perguntas " +
            "( _id integer primary key autoincrement,  pergunta text not null, resp1 text not null, resp2 text not null,resp3 text not null,resp4 text not null," +
            "certa text not null,tipo text not null,flag text not null,ja_foi text not null,materia text not null)";
    
    /**
     * Every counter column is declared as text, so readers must parse it; FrmResultados reads the
     * row with _id = 1 and calls Integer.parseInt on the acertos and erros pairs.
     */
    private static final String CREATE_CONFIG = "create table config " +
            "( _id integer primary key, campo1 text not null, campo2 text not null, campo3 text not null,campo4 text not null," +
            "campo5 text not null,campo6 text not null,qtde_jogos text not null," +
            "partidas text not null,compras text not null,vidas text not null," +
            "ja_avaliou text not null,pontos_face text not null,pontos_atual text not null,pontos_premio text not null," +
            "data text not null," +
            "acertos_m text not null,erros_m text not null," +
            "acertos_p text not null,erros_p text not null," +
            "acertos_c text not null,erros_c text not null," +
            "acertos_g text not null,erros_g text not null," +
            "acertos_h text not null,erros_h text not null," +
            "acertos_v text not null,erros_v text not null,moedas text not null)";

    /**
     * Unlike the other two tables, ranking stores pontos as numeric and data as integer.
     */
    private static final String CREATE_RANKING = "create table ranking " +
            "( _id integer primary key, jogador text not null, pontos numeric not null, data integer not null)";
    
    /**
     * Stored inside the database file; onUpgrade is called only when this number is greater than
     * the stored one.
     */
    private static final int DATABASE_VERSION = 1;

    public DbHelper(Context context) {
        // A null cursor factory makes queries return the framework's default cursor.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
    	// SQLiteOpenHelper calls this once, when the file has no tables yet, and wraps it in a
    	// transaction, so a failing statement rolls back all three creations.
    	database.execSQL (CREATE_PERGUNTAS);
        database.execSQL (CREATE_CONFIG);
        database.execSQL (CREATE_RANKING);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
