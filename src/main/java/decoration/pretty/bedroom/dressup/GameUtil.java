package decoration.pretty.bedroom.dressup;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GameUtil  {
	
	/**
	 * Supplies the cache directory and the AssetManager.
	 */
	Context context = null;
	
	public GameUtil(Context context) {
		this.context = context;
	}
	
	public boolean ExternalStorageReadyUse()
	{
		Boolean functioncheck = false;
		String externalstorageck = "ExternalStorageReadyUse";
		Log.d(externalstorageck,"checking ready");
		// Only MEDIA_MOUNTED counts as ready; read-only and every other state return false.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			functioncheck = true ; 
			Log.d(externalstorageck,functioncheck.toString());
        } 
		else
		{
			functioncheck = false ; 
			Log.d(externalstorageck,functioncheck.toString());
		}
		return functioncheck;
	}
	
	
	/**
	 * XOR with a single key byte is its own inverse, so this loop both encodes and decodes; its
	 * effect matches DataToFile.
	 */
	private void DataFromFile ( InputStream paramInputStream, OutputStream paramOutputStream ) throws IOException
    {
        int data = 0;
        
        byte[] buffer = new byte[ 1024 ] ;
        byte[] key = "a" .getBytes( ) ;
        
        while ( (data = paramInputStream.read ( buffer ) ) != -1 )
        {
        	for ( int i = 0 ; i < data ; i++ )
        	{
        		buffer [ i ] ^= key [ 0 ] ;
        	}
        	paramOutputStream.write ( buffer, 0, data ) ;
        }
        Log.d("created data binary file!","true");
    }
    
    
    private void DataToFile ( InputStream paramInputStream, OutputStream paramOutputStream) throws IOException
    {
    	int data = 0;
        byte[] buffer = new byte[ 1024 ] ;
        byte[] key = "a".getBytes() ;
        // read returns how many bytes it filled, so only that prefix is transformed and written; a
        // short last block needs no padding, and -1 ends the loop.
        while ( ( data = paramInputStream.read ( buffer ) ) != -1 )
        {
        	for ( int i = 0 ; i < data ; i++ )
        	{
        		buffer [ i ] ^= key [ 0 ] ;
        	}
        	paramOutputStream.write ( buffer, 0, data ) ;
        }
        Log.d("created game file!","true");
    }
    

	
	/**
	 * The output goes to the internal cache directory, so it is written whatever the external
	 * storage state is. Any old file is deleted first, so every start writes a fresh copy.
	 */
	public void GameDataHandle()
	{
		Log.d("GameDataHandle","Starting");
		ExternalStorageReadyUse();
		String org_data_biny = GameValue.data_bindb_org;	
		String target_gm_data = GameValue.target_gmsf_data;
		File cacheDir = context.getCacheDir();
		Log.d("GameDataHandle",cacheDir.getAbsolutePath()+"/");
		if (!cacheDir.exists()) cacheDir.mkdir();
		File PlayFile = new File(cacheDir, target_gm_data);
		Log.d("GameDataHandle",PlayFile.getAbsolutePath()); 

		// Deleting first means a failed copy below cannot leave the previous run's file in place,
		// though a partly written one may remain.
		if (PlayFile.exists())
		{
			Log.d("GameDataHandle","delete existing");
			PlayFile.delete();
		}
		
		AssetManager assetManager = context.getAssets();
		
		try
		{
			
			Log.d("GameDataHandle","Loading from "+ org_data_biny + " to create"+target_gm_data);
		    InputStream in = assetManager.open(org_data_biny);
		    OutputStream out = new FileOutputStream (PlayFile);
	        DataToFile ( in,out);
	        in.close ( );
	        out.flush ( );
	        out.close ( );
	        System.out.println("Game created: "+target_gm_data);
		}
		catch (IOException e)
		{
			// Errors are only logged, so the caller cannot tell whether the copy succeeded.
			Log.d("GameDataHandle",e.toString());
			e.printStackTrace ( );
		}
	}
}
