/*
 * A full-screen screen that downloads a JSON list of apps and shows each one as a clickable image
 * that opens its Play Store page. BuscarApps fetches and parses the list on a background thread
 * into the shared itens field, then, back on the UI thread, closes the progress dialog and calls
 * Adicionar_Apps. That method hands each entry to Inserindo_Apps, which builds an ImageView. The
 * view shows a cached image from ImageStorage when one exists; otherwise GetImages downloads it.
 * Each view's tag holds the app string, and onClick passes it to Play_Store.
 */
package com.melvofen.desafiando;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrmApps extends Activity implements View.OnClickListener {

    private SQLiteDatabase database;
    private AlertDialog alerta;
    /**
     * A system property named desafiando.apps.url overrides the default catalog address.
     */
    private String url = System.getProperty("desafiando.apps.url", "https://www.apps-catalog.example/propaganda/propaganda.php");

    // listaApps JSONArray
    JSONArray listaApps = null;

    /**
     * Stays null until doInBackground parses a response; if the request returns null, itens.size()
     * in Adicionar_Apps throws and the catch there only logs it.
     */
    private ArrayList<ItemList> itens;
    private ProgressDialog pDialog;

    // Helper Banco de Dados
    DbHelper helper;
    HorizontalScrollView hor;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.frmapps);

        // Starts a new fetch every time the activity is created, for example after a rotation.
        new BuscarApps().execute();

    }
    
    /**
     * Runs on the UI thread, and views are added in the same order as the JSON array.
     */
    private void Adicionar_Apps()
    {
    	String cod, apps, link;
    	
    	try
    	{
	   		 for (int i=0; i < itens.size();i++)
	   		 {
		   		 cod = itens.get(i).getCod();
		   		 apps = itens.get(i).getApp();
		   		 link = itens.get(i).getLink();
		   		
		   		 Inserindo_Apps(cod, apps, link);
	   		 }
		}
		catch(Exception ex)
		{
			Log.e("Erro imagens.", ex.toString());
		}    
    }

	@Override
	public void onClick(View v) {
		// Only the image views register this listener, and each has its tag set in Inserindo_Apps.
		Play_Store(v.getTag().toString());
	}   
    
    /**
     * Each entry gets its own try, so a bad entry is logged and skipped while the rest still
     * appear.
     */
    private void Inserindo_Apps(String cod,String apps,String link)
    {
    	
	       try
	       {

	    	   // cod must be a decimal integer; for example, "7" gives view id 7 and the image
	    	   // name "apps7". A non-numeric cod throws NumberFormatException and no view is
	    	   // added.
	    	   int i = Integer.parseInt(cod);

	    	   LinearLayout layout = (LinearLayout) findViewById(R.id.linear);
	    	   ImageView imageView;
	    	   imageView = new ImageView(this);
	    	   imageView.setId(i);
	    	   imageView.setPadding(10, 2, 10, 2);
	    	   imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	    	   imageView.setTag(apps);

	    	   
	    	    String imagename = "apps" + i;
	    	 
	    	 
	    	    // The cache is keyed by imagename, while the file is fetched as "/apps7.png" in
	    	    // the example above.
	    	    if (ImageStorage.checkifImageExists(imagename))
	    	    {
	    	        File file = ImageStorage.getImage("/" + imagename + ".png");
	    	        String path = file.getAbsolutePath();
	    	 
	    	        if (path != null)
	    	        {
	    	            Bitmap b = BitmapFactory.decodeFile(path);
	    	            imageView.setImageBitmap(b);
	    	        }
	    	    }
	    	    else
	    	    {
	    	        /* If the image isn't stored yet, download it from the url */
	    	        new GetImages(link,  imageView, imagename).execute();
	    	    }
	    	   
	    	   // The view is added at once, even while its image is still downloading; GetImages
	    	   // receives the same view to fill later.
	    	   imageView.setOnClickListener(this);
	    	   layout.addView(imageView);
	    		   
	       }catch(Exception ex)
	       {
	    	   Log.e("Erro imagens.", ex.toString());
	       }
    	
    }
    
    /**
     * Runs the network call and JSON parsing off the UI thread; only onPostExecute touches views.
     */
    private class BuscarApps extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(FrmApps.this);
            pDialog.setMessage("Buscando apps e jogos legais...");
            // Cannot be dismissed by the user; it closes in onPostExecute, or in onDestroy when the
            // screen is closed first.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
        	try
        	{
	            // Creating service handler class instance
	            ServiceHandler sh = new ServiceHandler();
	
	            // Making a request to url and getting response
	            String jsonStr = sh.makeServiceCall(url, 1);
	
	            Log.d("Response: ", "> " + jsonStr);
	
	            // A null response leaves itens null, and only a log line records it.
	            if (jsonStr != null) {
	                try {
	                    JSONObject jsonObj = new JSONObject(jsonStr);
	
	                    // Created before the loop, so when a later element fails, the entries
	                    // already parsed are kept. If the third element lacks "link", the first
	                    // two still show; a missing "emp_info" leaves the list empty.
	                    itens = new ArrayList<ItemList>();
	
	                    // Getting JSON Array node
	                    listaApps = jsonObj.getJSONArray("emp_info");
	
	                    // looping through All Apps
	                    for (int i = 0; i < listaApps.length(); i++) {
	                        JSONObject c = listaApps.getJSONObject(i);
	
	                        // getString throws JSONException when a key is absent, which ends the
	                        // loop at that element.
	                        String cod = c.getString("cod");
	                        String app = c.getString("app");
	                        String link = c.getString("link");
	                       
	                        Log.d("Loop: ", "> " + cod);
	                        ItemList item = new ItemList(cod, app, link);
	
	                        itens.add(item);
	                    }
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                }
	            } else {
	                Log.e("ServiceHandler", "Couldn't get any data from the url");
	            }
        	} catch (Exception ex)
        	{
        		 Log.e("Ocorreu erro.", ex.toString());
        	}

            return null;
        }        

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            
        	 // Called after the dialog is dismissed, on the UI thread, where adding views is
        	 // allowed.
        	 Adicionar_Apps();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pDialog is never null here, because execute() in onCreate runs onPreExecute
        // synchronously on the UI thread.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

	private void Play_Store(String Apps)
	{
		try {
		    Intent intent = new Intent(Intent.ACTION_VIEW);
		    // The market scheme needs an installed handler; without one, startActivity throws
		    // ActivityNotFoundException and a toast is shown.
		    intent.setData(Uri.parse("market://details?id=" + Apps));
		    startActivity(intent);
		} catch (ActivityNotFoundException ex) {
        	  Toast.makeText(this, "Erro ao acessar Play Store.", Toast.LENGTH_SHORT).show();
          	  Log.e("Erro Play Store", ex.toString());
          }

	}
    
    /**
     * Holds the three strings read from one JSON element.
     */
    public class ItemList {
		private String cod;
		private String app;
		private String link;
		
		public ItemList()
		{
			
		}
		public ItemList(String cod, String app, String link) {
			
			this.cod = cod;
			this.app = app;
			this.link = link;
		}
 
		public String getLink() {
			return link;
		}
 
		public void setLink(String link) {
			this.link = link;
		}
 
		public String getApp() {
			return app;
		}
 
		public void setApp(String app) {
			this.app = app;
		}
 
		public String getCod() {
			return cod;
		}
 
		public void setCod(String cod) {
			this.cod = cod;
		}
	}
}
