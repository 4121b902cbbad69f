/*
 * Copies SQLite databases bundled in the app assets into a private directory and opens them,
 * keeping one open handle per file name in a process-wide singleton. initManager must run before
 * getManager returns anything but null. getDatabase then copies the asset on first use, records
 * the copy in SharedPreferences, opens the file and caches the handle. closeDatabase and
 * closeAllDatabase close handles and drop them from the cache, so a later getDatabase reopens the
 * file without copying it again.
 */
package com.norbelia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class AssetsDatabaseManager {

    private static AssetsDatabaseManager instance = null;

    @SuppressWarnings("rawtypes")
    private Map databases = new HashMap();

    private Context context = null;
    private static String TAG = "AssetsDatabase";

    private AssetsDatabaseManager(Context context){
        this.context = context;
    }

    /**
     * For files directory F and package P the result is F/data/P/database; each database file sits
     * directly inside it.
     */
    private String getDatabaseDir(){

        String packageName = context.getApplicationInfo().packageName;

        return String.format(context.getFilesDir().getPath() + "/data/%s/database", packageName);
    }

    /**
     * Streams the asset in 1 KB chunks until read reports no more bytes. Returns true only when
     * the whole copy and both closes succeed; otherwise it closes whatever was opened and returns
     * false.
     */
    private boolean copyAssetToFile(String assetsFile, String targetFile){

        Logger.i(TAG, "Copy " + assetsFile + " to " + targetFile);

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try{
            inputStream = context.getAssets().open(assetsFile);
            outputStream  = new FileOutputStream(targetFile);

            int bufferSize = 1024;
            byte[] buffer =new byte[bufferSize];
            int count = 0;
            while ((count = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, count);
            }
            inputStream.close();
            outputStream.close();

            return true;

        }catch(Exception e){
            e.printStackTrace();
            try {
                if(inputStream != null) {
                    inputStream.close();
                }
                if(outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Closes every cached handle and empties the map but keeps the singleton, so getDatabase can
     * still reopen files afterwards.
     */
    public static void closeAllDatabase(){
        Logger.i(TAG, "closeAllDatabase");
        if(instance != null){
            for(Object database : instance.databases.values()){
                if(database != null){
                    ((SQLiteDatabase)database).close();
                }
            }
            instance.databases.clear();
        }
    }

    public static AssetsDatabaseManager getManager(){
        return instance;
    }

    public static void initManager(Context context){
        if(instance == null){
            instance = new AssetsDatabaseManager(context);
        }
    }

    /**
     * Returns false when the name has no open handle, so calling it twice is harmless.
     */
    public boolean closeDatabase(String databaseFilename){

        boolean result = false;

        if(databases.get(databaseFilename) != null){
            ((SQLiteDatabase)(databases.get(databaseFilename))).close();
            databases.remove(databaseFilename);
            result = true;
        }

        return result;
    }

    /**
     * Returns the cached handle when one exists. Otherwise it copies the asset named
     * databaseFilename when needed, opens the file and caches it, returning null if the directory
     * cannot be made or the copy fails.
     */
    public SQLiteDatabase getDatabase(String databaseFilename){

        SQLiteDatabase ret = null;

        if(databases.get(databaseFilename) != null){
            ret = (SQLiteDatabase)(databases.get(databaseFilename));
        }else if(context != null){

            Logger.i(TAG, String.format("Create database %s", databaseFilename));

            String databaseDir = getDatabaseDir();
            String databasePath = getDatabaseDir() + "/" + databaseFilename;
            File databaseFile = new File(databasePath);

            SharedPreferences dbPreferences = context.getSharedPreferences(AssetsDatabaseManager.class.toString(), Context.MODE_PRIVATE);
            // The flag is keyed by file name and set only after a successful copy, so a failed
            // copy is retried on the next call.
            boolean isFirstCreate = !dbPreferences.getBoolean(databaseFilename, false);

            // A copy is also made when the flag is set but the file has since been deleted.
            if(isFirstCreate || !databaseFile.exists()){
                File databaseFiles = new File(databaseDir);
                if(!databaseFiles.exists())
                {
                    if(!databaseFiles.mkdirs())
                    {
                       Logger.i(TAG, "Create \"" + databaseDir + "\" fail!");
                       return ret;
                    }
                }
                if(copyAssetToFile(databaseFilename, databasePath)) {
                   dbPreferences.edit().putBoolean(databaseFilename, true).commit();
                }
                else {
                   Logger.i(TAG, String.format("Copy %s to %s fail!", databaseFilename, databasePath));
                   return ret;
                }

            }

            // NO_LOCALIZED_COLLATORS opens the file without setting up the LOCALIZED collator for
            // it.
            ret = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            if(ret != null){
                databases.put(databaseFilename,ret);
            }
        }

        return ret;
    }

}
