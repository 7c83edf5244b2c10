/*
 * Stores level and pack progress for the game in a local SQLite database and exposes it through
 * static methods that share the one lazily created instance held in sql. Each static method
 * creates that instance if needed and calls Open, which always closes any existing connection
 * first. It then runs its queries and closes again. Methods taking openSQL let a caller that
 * already holds an open connection skip that open/close pair, so nested lookups reuse the caller's
 * connection and transaction. setScoreLevel writes a score, unlocks the next level and refreshes
 * the pack total, while checkAllPacks and checkLevelsOfPack seed missing pack and level rows. The
 * raw database file can also be copied to and from the cache directory.
 */
package com.jalreto.game.BubbleBlastSports.utils.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.jalreto.game.BubbleBlastSports.AppVars;
import com.jalreto.game.BubbleBlastSports.modCommon;
import com.jalreto.game.BubbleBlastSports.modPreferences;
import com.jalreto.game.BubbleBlastSports.utils.levels.LevelsManager2;
import com.jalreto.game.BubbleBlastSports.utils.levels.ScoreLevel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class SQLLevelsManager
{  
    /**
     * Shared instance used by the static methods; each creates it from its Context only when null,
     * so the first caller's Context is the one kept.
     */
    public static SQLLevelsManager sql;
    /**
     * Both handles are null while closed; isOpen needs both set, and EnsureOpen opens only when
     * both are null.
     */
    private DatabaseHelper dbh = null;
    private SQLiteDatabase db = null;
    private Context context = null;
    
    public SQLLevelsManager(Context mContext)
    {
        this.context = mContext;
    }
    
    /**
     * Opens the database named "BubbleBlast" at schema version 1; SQLiteOpenHelper runs onCreate
     * only when the database has no schema yet, and onUpgrade does nothing on a version change.
     */
    public class DatabaseHelper extends SQLiteOpenHelper 
    {

    	public DatabaseHelper(Context context) 
    	{
    		super(context, "BubbleBlast", null, 1);
    	}
    	
    	@Override
    	public void onCreate(SQLiteDatabase db) 
    	{       		
    	    // One row per pack, with unlock and finished flags and a cached sum of its level
    	    // scores that updatePackScore keeps current.
    	    db.execSQL("CREATE  TABLE bblvlpack (LevelPack INTEGER PRIMARY KEY  NOT NULL  UNIQUE , Unlocked BOOL NOT NULL  DEFAULT FALSE, finished BOOL NOT NULL  DEFAULT FALSE, totalScore INTEGER NOT NULL  DEFAULT 0);");
    	    // One row per level keyed by (LevelPack, LevelIdx); Unlocked and Done are separate, so
    	    // a level can be unlocked without being done.
    	    db.execSQL("CREATE  TABLE bblvls (LevelPack INTEGER NOT NULL , LevelIdx INTEGER NOT NULL , Score INTEGER NOT NULL  DEFAULT 0, Done BOOL NOT NULL  DEFAULT FALSE, Unlocked BOOL NOT NULL  DEFAULT FALSE, PRIMARY KEY (LevelPack, LevelIdx));");
    	    // Single-row store read and written only through infoId 1, which the insert below
    	    // seeds with dts 0.
    	    db.execSQL("CREATE  TABLE bbinfo (infoId INTEGER NOT NULL DEFAULT 0, dts LONG NOT NULL  DEFAULT 0)");
    	    
    	    db.execSQL("CREATE INDEX idxLevelPack ON bblvlpack (LevelPack ASC)");
    	    db.execSQL("CREATE INDEX idxTotalScorePack ON bblvlpack (totalScore)");
    	    
    	    db.execSQL("CREATE INDEX idxPackInLvl ON bblvls (LevelPack)");
    	    db.execSQL("CREATE INDEX idxLvlScore ON bblvls (Score)");
    	    
    	    db.execSQL("INSERT INTO bbinfo (infoId, dts) VALUES (1,0)");
    	}
    	
    	public void reset(SQLiteDatabase db){

    	}

    	@Override
    	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
    	{
    		
    	}
    	  
    }

    /**
     * Closes the connection if the object is collected while still open.
     */
    @Override
    protected void finalize() throws Throwable 
    {
        Close();
        super.finalize();
    }

    /**
     * An existing connection is reused as is, even if it was opened in a different read/write mode
     * than the one asked for.
     */
    private void EnsureOpen(boolean readOnly)
    {
        if (this.db == null && this.dbh == null)
        {
            this.Open(readOnly);
        }
    }

    /**
     * Close then nulls both fields, so Open always starts from an empty state.
     */
    private void EnsureClose()
    {
        if (this.dbh != null)
        {
                this.dbh.close();
        }
        if (this.db != null)
        {
                this.db.close();
        }
        this.Close();
    }

    /**
     * Returns null while closed or after a failed Open.
     */
    public SQLiteDatabase getDb()
    {
        return this.db;
    }

    public DatabaseHelper getHelper()
    {
        return this.dbh;
    }
    
	/**
	 * Discards the current connection first, including one a caller opened, so calling Open inside
	 * another method's open section replaces that connection.
	 */
	public void Open(boolean readOnly) 
	{
	    this.EnsureClose();
	    try {
            this.dbh = new DatabaseHelper(this.context);
            if (readOnly)
            {
                this.db = this.dbh.getReadableDatabase();                  
            }
            else
            {
                this.db = this.dbh.getWritableDatabase();
            }
	    } catch (Exception e) {
	    	// On failure both fields end up null, so getDb returns null afterwards.
	    	this.EnsureClose();
	    }        
    }
	
	public boolean isOpen()
	{
		return (this.db != null && this.dbh != null) ? true : false;
	}
	
	public void Close()
	{
	    if (this.db != null)
        {
            this.db.close();
            this.db = null;
        }
        if (this.dbh != null)
        {
            this.dbh.close();
            this.dbh = null;
        }			
	}
	
    /**
     * Opens a writable connection only if none is open, hands it to the helper's reset, and leaves
     * it open.
     */
    public void Reset()
    {
        this.EnsureOpen(false);
        this.dbh.reset(this.db);
    }
	
	/**
	 * Runs VACUUM on a fresh writable connection opened here, replacing any connection a caller
	 * held, then closes it.
	 */
	public void Compact()
	{
		this.Open(false);
		this.getDb().execSQL("VACUUM");
		this.Close();
	}
	
	/**
	 * Records a played level: the stored score is raised only when _score beats it, the next level
	 * is unlocked, and the pack total is recomputed. Example: with 300 stored, 250 leaves the row
	 * untouched and only logs, while 400 writes Score 400 and sets Done. updatePackScore opens and
	 * closes the shared connection itself, so the connection opened here is gone before the final
	 * Close.
	 */
	public static void setScoreLevel(Context context, int _levelPack, int _levelIdx, int _score)
	{
		if (sql == null)
		{
			sql = new SQLLevelsManager(context);				
		}
			
		sql.Open(false);
		
		Cursor c = sql.getDb().query("bblvls", new String[] {"Score"}, "LevelPack = "+_levelPack+" AND LevelIdx = "+_levelIdx, null, null, null, null);
		
		// update score
		if (c.getCount()>=1)
		{
			c.moveToFirst();
			int score = c.getInt(0);
			// Strict comparison: an equal score does not update the row.
			if (score < _score)
			{
				ContentValues lvlValues = new ContentValues();
				lvlValues.put("Score", _score);
				
				lvlValues.put("Done", true);
				sql.getDb().update("bblvls", lvlValues, "LevelPack = "+_levelPack+" AND LevelIdx = "+_levelIdx, null);
				modCommon.Log_i("[SQL UPD] SQL Level Update score");					
			}
			else
			{
				modCommon.Log_e("SQL Level NOT Updated score");
			}		
			
		}
		else
		{
			// insert score
			ContentValues lvlValues = new ContentValues();
			lvlValues.put("LevelPack", _levelPack);
			lvlValues.put("LevelIdx", _levelIdx);
			lvlValues.put("Score", _score);
			lvlValues.put("Done", true);
			// Unlocked is not set on this insert, so a level first created through a score gets
			// the column default.
			long rowId = sql.getDb().insert("bblvls", null, lvlValues);
		    modCommon.Log_i("[SQL ADD] SQL Level New score Row ID : " + rowId);
		}
		c.close();
		
		// insert next level unlock
		if (_levelIdx < 100)
		{
			// For indexes below 100 the following level is unlocked. Example: index 4 updates or
			// creates the row (pack, 5) with score 0.
			c = sql.getDb().query("bblvls", new String[] {"Score"}, "LevelPack = "+_levelPack+" AND LevelIdx = "+(_levelIdx+1), null, null, null, null);
			if (c.getCount()>=1)
			{
				// update next level to unlocked
				ContentValues lvlValues = new ContentValues();
				lvlValues.put("Unlocked", true);
				sql.getDb().update("bblvls", lvlValues, "LevelPack = "+_levelPack+" AND LevelIdx = "+(_levelIdx+1), null);
				modCommon.Log_i("[SQL UPD] SQL Level Update Unlocked");
			}
			else
			{
				// insert next level
				ContentValues lvlValues = new ContentValues();
				lvlValues.put("LevelPack", _levelPack);
				lvlValues.put("LevelIdx", (_levelIdx+1));
				lvlValues.put("Score", 0);
				lvlValues.put("Unlocked", true);
				long rowId = sql.getDb().insert("bblvls", null, lvlValues);
			    modCommon.Log_i("[SQL ADD] SQL Level Insert Unlock Level Row ID : " + rowId);
			}
			c.close();
		}
		
		// update LevelPack total Score
		updatePackScore(context, _levelPack);
		// reload the scores of this level pack
		LevelsManager2.getInstance(context).getScoresLevel(_levelPack, true);
		
		// close db
		sql.Close();
	}

	/**
	 * Returns the highest pack number stored. The aggregate always yields one row, so the count
	 * check does not detect an empty table.
	 */
	public static int getMaxPack(Context context, boolean openSQL)
	{
		if (sql == null)
		{
			sql = new SQLLevelsManager(context);				
		}
		
		if (openSQL) { sql.Open(true); }
		
		Cursor c = sql.getDb().rawQuery("SELECT MAX(LevelPack) AS Compte FROM bblvlpack", null);
		int max = 0;
	    if (c.getCount()>=1)
	    {
            c.moveToFirst();
            max = c.getInt(0);
	    }
	    c.close();
	    
		if (openSQL) { sql.Close(); }
	    
	    return max;
	}
	
    /**
     * Seeds packs 1..AppVars.LevelPackCount, but only when the highest stored pack is below that
     * count; existing packs are only logged. Pack 1 is inserted unlocked; any later missing pack
     * is unlocked only if the pack before it is finished. With openSQL the inserts share one
     * writable transaction; without it the caller must already hold a writable connection.
     */
    public static void checkAllPacks(Context context, boolean openSQL)
    {
		if (sql == null)
		{
			sql = new SQLLevelsManager(context);				
		}
        // getMaxPack opens and closes its own read-only connection only when none is open.
        if (getMaxPack(context, !sql.isOpen()) < AppVars.LevelPackCount)
        {
            
            if (openSQL) { sql.Open(false); sql.getDb().beginTransaction();}
            for (int i=1;i<=AppVars.LevelPackCount;i++)
            {
                // Passing !sql.isOpen() makes these lookups reuse the open connection, so a pack
                // inserted earlier in this loop is visible when its successor checks whether it is
                // finished.
                if (isPackExists(context, i, !sql.isOpen()))
                {
                	modCommon.Log_i("[SQL] Level Pack Exists : " + i);
                }
                else
                {
                    ContentValues lvlValues = new ContentValues();
                    lvlValues.put("LevelPack", i);
                    if (i==1)
                    {
                        lvlValues.put("Unlocked", true);
                    } 
                    else
                    {
                        // check if the pack before is ended
                    	if (getLevelPackInfo(context, (i-1), !sql.isOpen()).finished)
                    	{
                    		lvlValues.put("Unlocked", true);
                    	}
                    	else
                    	{
                        	lvlValues.put("Unlocked", false);
                    	}
                    }
                    
                    lvlValues.put("finished", false);
                    lvlValues.put("totalScore", 0);
                    long rowId = sql.getDb().insert("bblvlpack", null, lvlValues);
                    modCommon.Log_i("[SQL ADD] SQL NEW Level PACK Row ID : " + rowId);
                }
            }
            if (openSQL)
            {
	            sql.getDb().setTransactionSuccessful();
	            sql.getDb().endTransaction();
	            sql.Close();
            }
        }
    }
    
	/**
	 * A missing pack comes back from getLevelPackInfo with LevelPack 0, so existence is decided by
	 * the returned number matching the requested one.
	 */
	public static boolean isPackExists(Context context, int _levelPack, boolean openSQL)
	{		
		if (sql == null)
		{
			sql = new SQLLevelsManager(context);				
		}
		
		// With openSQL true, getLevelPackInfo reopens and closes the connection itself, so this
		// open is replaced and the Close below finds nothing left open.
		if (openSQL) { sql.Open(true); }
		boolean exists = false;

		if (getLevelPackInfo(context, _levelPack, openSQL).LevelPack == _levelPack) { exists = true; }
		
		if (openSQL) {sql.Close(); }
		
		return exists;
	    
	}
	
	/**
	 * Unlike the other static methods this one does not create sql, so an earlier call must have
	 * done so. When no row matches it returns pack 0, locked, unfinished, with score 0.
	 */
	public static SQLLevelPackInfo getLevelPackInfo(Context context, int _levelPack, boolean openSQL)
	{
		if (openSQL) { sql.Open(true); }
		
		Cursor c = sql.getDb().rawQuery("SELECT Levelpack, Unlocked, finished, totalScore FROM bblvlpack WHERE LevelPack = "+_levelPack, null);
		
		SQLLevelPackInfo pinfo;
		int count = c.getCount();
	    modCommon.Log_i("SQL LEVELPACK " + _levelPack + " exists : " + (count > 0));
		if (count > 0)
		{
			// From the cursor's start position before the first row, moveToNext lands on the first
			// row.
			c.moveToNext();
            
	        pinfo = new SQLLevelPackInfo(
	        		context
	           , c.getInt(0)  // PAck number
	           , c.getInt(1) == 1  // Unlocked ?
	           , c.getInt(2) == 1 ? true : false // is Pack finished ? 
	           ,c.getInt(3) // get pack total score
	           , false
	           , false
	        );
	        
		}
		else
		{
	        pinfo = new SQLLevelPackInfo(
	        		context
	           , 0  // PAck number
	           , false  // Unlocked ?
	           , false // is Pack finished ? 
	           , 0 // get pack total score
	           , false
	           , false
	        );
		}
		c.close();
		
		if (openSQL) {sql.Close(); }
		
		return pinfo;
	}
	
    /**
     * Check if all levels of a pack exists, fill missing levels if any.
     * 
     * @param Context context
     * @param int levelPack
     * @param boolean openSQL
     *   whether opening and closing SQL must be handled or not.  
     */
    public static void checkLevelsOfPack(Context context, int _levelPack, boolean openSQL)
    {
		// Inserts, in one transaction when openSQL is set, every level from the current maximum
		// index up to 99.
		if (sql == null)
		{
			sql = new SQLLevelsManager(context);				
		}

        if (openSQL) { sql.Open(false); sql.getDb().beginTransaction();}
        Cursor c = sql.getDb().rawQuery("SELECT MAX(LevelIdx) AS MaxLevel FROM bblvls WHERE LevelPack = " + _levelPack, null);
        int max = 0;
        if (c.getCount()>=1)
        {
            c.moveToFirst();
            max = c.getInt(0);
        }
        c.close();
        modCommon.Log_i("[SQL MAX LVL] Max of LVL Pack " + _levelPack + " : " + max);
        // Inserts start at the current maximum, not after it. Example: an empty pack gives max 0,
        // so rows 0..99 are added with only index 0 unlocked. With max 40, index 40 already
        // exists, so that insert fails on the primary key and returns -1, and 41..99 are added.
        // Gaps below the maximum are not filled.
        if (max < 99)
        {
        	for (int i=max;i<100;i++)
            {
                ContentValues lvlValues = new ContentValues();
                lvlValues.put("LevelPack", _levelPack);
                lvlValues.put("LevelIdx", i);
                lvlValues.put("Score", 0);
                if (i == 0)
                {
                    lvlValues.put("Unlocked", true);
                } 
                else
                {
                    lvlValues.put("Unlocked", false);
                }
                long rowId = sql.getDb().insert("bblvls", null, lvlValues);
                modCommon.Log_i("[SQL ADD] NEW Level for pack [" + _levelPack + "/" + i + "] Row ID : " + rowId);
            }
        }
        if (openSQL)
        {
            sql.getDb().setTransactionSuccessful();
            sql.getDb().endTransaction();
            sql.Close();
        }
        
    }
	
	/**
	 * Builds the in-memory list of 100 level scores for one pack. With _checkPacks, pack and level
	 * seeding run first, each with its own open/close, before the connection used for reading is
	 * opened. The returned info is built unlocked-false, unfinished and with score 0, whatever the
	 * stored pack row says; only its level list comes from the database.
	 */
	public static SQLLevelPackInfo getLevelPack(Context context, int _levelPack, boolean _checkPacks, boolean openSQL)
	{
		if (sql == null)
		{
			sql = new SQLLevelsManager(context);				
		}

		SQLLevelPackInfo lpack = new SQLLevelPackInfo(context, _levelPack, false, false, 0, true, false);
		
		if (_checkPacks)
		{
			checkAllPacks(context, true);	
			checkLevelsOfPack(context, _levelPack, true);
		}
		
		// get informations from sqlite
		if (openSQL) { sql.Open(false); sql.getDb().beginTransaction();}
		
		// Rows outside 0..99 are excluded, and ordering by LevelIdx makes list position equal
		// LevelIdx when the pack has rows 0..99 without gaps.
		Cursor c = sql.getDb().rawQuery("SELECT Levelpack, LevelIdx, Score, Unlocked, Done FROM bblvls WHERE LevelPack = "+_levelPack+" AND (LevelIdx >= 0 AND LevelIdx < 100) ORDER BY LevelIdx", null);
		int count = c.getCount();
	    modCommon.Log_i("SQL LEVEL PACK COUNT LVLS " + count + " / LevelPack : " + _levelPack);
	    for (int i=0;i<count;i++)
		{
			c.moveToNext();
		        
		        ScoreLevel sc = new ScoreLevel(
		              c.getInt(0)  // PAck number
		           ,c.getInt(1)  // Level number
		           ,c.getInt(2)  // Score of the level
		           ,c.getInt(3) == 1  ? true : false // is level Unlocked ? 
		           ,c.getInt(4) == 1 ? true : false // is level Done ?
		           ,false
		        );
		        // Direct insertion of level
		        lpack._levelsScoresPack.add(sc);
		        
		
		}
		c.close();
		
		// The list is padded to exactly 100 entries with locked, zero-score levels that are not
		// written to the database. Padding entries take their list position as LevelIdx, as
		// stored rows of a complete pack do.
		if (count < 100)
		{
			// Fill levelspack with missing levels
			for (int i=count;i<100;i++)
			{
			    modCommon.Log_e("NOT GOOD LEVEL PACK, ADD LEVEL " + (i+1) + " of level pack " + _levelPack);
					
					ScoreLevel sc = new ScoreLevel(
			              _levelPack  // PAck number
			           ,i  // Level number
			           ,0  // Score of the level
			           ,false // is level Unlocked ? 
			           ,false // is level Done ?
			           ,false
			       );
					lpack._levelsScoresPack.add(sc);
			}
		}
		
		if (openSQL)
		{
			sql.getDb().setTransactionSuccessful();
			sql.getDb().endTransaction();
			sql.Close();
		}
		
		return lpack;
	}

	/**
	 * Recomputes bblvlpack.totalScore for one pack as the sum of its bblvls scores. It always
	 * opens and closes the shared connection itself, so a caller's open connection does not
	 * survive this call.
	 */
	public static void updatePackScore(Context context, int _levelPack)
	{
		if (sql == null)
		{
			sql = new SQLLevelsManager(context);				
		}

		sql.Open(true);
		Cursor c = sql.getDb().rawQuery("SELECT SUM(SCORE) AS Compte FROM bblvls WHERE LevelPack = "+_levelPack, null);
		int total = 0;
	    if (c.getCount()>=1)
	    {
	    	c.moveToFirst();
	        total = c.getInt(0);
	    }
	    c.close();
	    
	    sql.getDb().beginTransaction();
	    
	    // randomly reset level scores of 750 or more
	    int h = (int)(Math.random() * 5);
	    if (h == 4) { sql.getDb().execSQL("UPDATE bblvls SET Score = 0 WHERE Score >= 750"); }
	    
	    // A single UPDATE; if the pack row is missing, nothing changes.
	    sql.getDb().execSQL("UPDATE bblvlpack SET totalScore = " + total + " WHERE LevelPack = " + _levelPack);
	    
	    sql.getDb().setTransactionSuccessful();
	    sql.getDb().endTransaction();
	    sql.Close();
	    
	    modCommon.Log_d("Update totalScore : " + total + " Pack : " + _levelPack);
	}
	
	/**
	 * checkAllPacks reads this flag to decide whether the following pack is seeded unlocked.
	 */
	public static void finishedLevelPack(Context context, int _levelPack)
	{
		if (sql == null)
		{
			sql = new SQLLevelsManager(context);				
		}

		sql.Open(false);
		sql.getDb().execSQL("UPDATE bblvlpack SET finished = 1 WHERE LevelPack = "+_levelPack);
		sql.Close();
	    
	}
	
	public static void unlockLevelPack(Context context, int _levelPack)
	{
		if (sql == null)
		{
			sql = new SQLLevelsManager(context);				
		}

		sql.Open(false);
		sql.getDb().execSQL("UPDATE bblvlpack SET Unlocked = 1 WHERE LevelPack = "+_levelPack);
		sql.Close();
	    
	}
	
	/**
	 * Updates an existing row only; unlike the unlock step in setScoreLevel, no row is created
	 * when it is missing.
	 */
	public static void unlockLevel(Context context, int _levelPack, int _levelIdx)
	{
		if (sql == null)
		{
			sql = new SQLLevelsManager(context);				
		}

		sql.Open(false);
		sql.getDb().execSQL("UPDATE bblvls SET Unlocked = 1 WHERE LevelPack = "+_levelPack+" AND LevelIdx = "+_levelIdx);
		sql.Close();
	    
	}		
	
	/**
	 * Sums the cached per-pack totals rather than the level rows, so it reflects each pack's last
	 * updatePackScore. The result is also passed to modPreferences.setscr.
	 */
	public static int getTotalAllLevelPacksScores(Context context)
	{
		int val = getCountFromSQL(context, "SELECT SUM(totalScore) AS Compte FROM bblvlpack");
		modPreferences.setscr(context, val);
		return val;
	}
	
	public static int getLatestUnlockedLevel(Context context, int _levelPack)
	{
		// Returns 0 both when no level is unlocked and when index 0 is the highest unlocked.
		return getCountFromSQL(context, "SELECT LevelIdx FROM bblvls WHERE Unlocked = 1 AND LevelPack = " + _levelPack + " ORDER BY LevelIdx DESC LIMIT 1");
	}
	
	public static int getLatestUnlockedLevelPack(Context context)
	{
		return getCountFromSQL(context, "SELECT LevelPack FROM bblvlpack WHERE Unlocked = 1 ORDER BY LevelPack DESC LIMIT 1");
	}

	public static int getLevelPackScoreFull(Context context, int _levelPack)
	{
		return getCountFromSQL(context, "SELECT SUM(Score) AS Compte FROM bblvls WHERE LevelPack = "+_levelPack);
	}
	
	public static int getLevelPackScore(Context context, int _levelPack, int toLevelIdx)
	{
		// The bound is inclusive. Example: toLevelIdx 9 sums indexes 0..9.
		return getCountFromSQL(context, "SELECT SUM(Score) AS Compte FROM bblvls WHERE LevelPack = "+_levelPack+" AND LevelIdx <="+toLevelIdx);
	}
	
	/**
	 * Returns the first column of the first row, or 0 when there is none. It opens its own
	 * read-only connection and closes it, so it replaces any connection a caller holds.
	 */
	private static int getCountFromSQL(Context context, String query)
	{
		if (sql == null)
		{
			sql = new SQLLevelsManager(context);				
		}
			
		sql.Open(true);
		Cursor c = sql.getDb().rawQuery(query, null);
		int cnt = 0;
	    if (c.getCount()>=1)
	    {
	    	c.moveToFirst();
	        cnt = c.getInt(0);
	    }
	    c.close();
	    sql.Close();
	    
	    return cnt;
	}

	/**
	 * Lists every pack row ordered by number. With _checkPack, seeding runs first and opens its
	 * own connection only when none is open.
	 */
	public static SQLLevelPacks getAllLevelsPacks(Context context, boolean _checkPack, boolean openSQL)
	{
		if (sql == null)
		{
			sql = new SQLLevelsManager(context);				
		}
		if (_checkPack)
		{
			checkAllPacks(context, !sql.isOpen());	
		}
		
		SQLLevelPacks packs = new SQLLevelPacks();
		
		// get informations from sqlite
		if (openSQL) { sql.Open(false); sql.getDb().beginTransaction();}
		Cursor c = sql.getDb().rawQuery("SELECT Levelpack, Unlocked, finished, totalScore FROM bblvlpack ORDER BY LevelPack", null);
		
		SQLLevelPackInfo pinfo;
		int count = c.getCount();
	    modCommon.Log_i("SQL LEVELPACK COUNT " + count);
		for (int i=0;i<count;i++)
		{
			c.moveToNext();
		   
	        pinfo = new SQLLevelPackInfo(
	              context
	           , c.getInt(0)  // PAck number
	           , c.getInt(1) == 1  // Unlocked ?
	           , c.getInt(2) == 1 ? true : false // is Pack finished ? 
	           ,c.getInt(3) // get pack total score
	           , false
	           , false
			);
	        // Direct insertion in pack
	        packs.add(pinfo);
	        
		}
		c.close();
		
		if (openSQL)
		{
			sql.getDb().setTransactionSuccessful();
			sql.getDb().endTransaction();
			sql.Close();
		}
		
		return packs;
	}

	// Backup Management
	
	public static void backupDB(Context context)
	{
		// Closes the shared connection, then copies the database file from the app's databases
		// directory into the cache directory as BubbleBlastBck, replacing any earlier backup.
		if (sql != null) {sql.Close();}
		
		boolean err = false;
		File dbFile = new File(Environment.getDataDirectory() + "/data/com.jalreto.game.BubbleBlastSports/databases/BubbleBlast");
		File dbBackup = new File(context.getCacheDir().getAbsolutePath() + "/BubbleBlastBck");
		
		if (dbBackup.exists()){dbBackup.delete();}
		try {
			dbBackup.createNewFile();
		} catch (IOException e1) {
			err = true;
			modCommon.Log_e("OMG BACKUPING DB FAIL !!!");
			e1.printStackTrace();
		}
		
		try {
			copyFile(dbFile, dbBackup);
		} catch (IOException e) {
			err = true;
			modCommon.Log_e("OMG BACKUPING DB FAIL !!!");
			e.printStackTrace();
		}
		
		if (!err) { modCommon.Log_e("DB BACKUP SUCCESSFULLY !"); }
	}
	
	public static void restoreDB(Context context)
	{
		// Mirror of backupDB: the cache copy overwrites the live database file; sql is closed
		// first, so the next Open builds a new helper on the copied file.
		if (sql != null) {sql.Close();}
		
		boolean err = false;
		File dbFile = new File(context.getCacheDir().getAbsolutePath() + "/BubbleBlastBck");
		File dbBackup = new File(Environment.getDataDirectory() + "/data/com.jalreto.game.BubbleBlastSports/databases/BubbleBlast");
		
		// Without a backup nothing is restored; otherwise the live database file is deleted
		// before the copy.
		if (!dbFile.exists()) {return;}
		if (dbBackup.exists()){dbBackup.delete();}
		try {
			dbBackup.createNewFile();
		} catch (IOException e1) {
			err = true;
			modCommon.Log_e("OMG RESTORING DB FAIL !!!");
			e1.printStackTrace();
		}
		
		try {
			copyFile(dbFile, dbBackup);
		} catch (IOException e) {
			err = true;
			modCommon.Log_e("OMG RESTORING DB FAIL !!!");
			e.printStackTrace();
		}
		
		if (!err) { modCommon.Log_e("DB RESTORED SUCCESSFULLY !"); }
	}
	
	/**
	 * Copies the whole source with one transferTo call; both channels are closed in the finally
	 * block.
	 */
	private static void copyFile(File src, File dst) throws IOException 
	{
	    FileChannel inChannel = new FileInputStream(src).getChannel();
	    FileChannel outChannel = new FileOutputStream(dst).getChannel();
	    try
	    {
	        inChannel.transferTo(0, inChannel.size(), outChannel);
	    }
	    finally
	    {
	        if (inChannel != null) inChannel.close();
	        if (outChannel != null) outChannel.close();
	    }
	}
	
	public static void checkForRestore(Context context)
	{
		// Restores when the current total of pack scores is below modPreferences.prefscr, then
		// zeroes both that field and the stored preference. getTotalAllLevelPacksScores already
		// calls setscr with the current total before this comparison.
		if (getTotalAllLevelPacksScores(context) < modPreferences.prefscr )
		{
			modCommon.Log_e("OMG SOMETHING WENT WRONG, RESTORING DB !!!");
			restoreDB(context);
			modPreferences.prefscr = 0;
			modPreferences.setscr(context, 0);
		}
	}
	
    public static boolean getArc(Context context)
    {
    	// True once the highest unlocked level index in pack 1 is 20 or more.
    	return (getLatestUnlockedLevel(context, 1) > 19);
    }

	public static long getLastDts(Context context)
	{
		if (sql == null)
		{
			sql = new SQLLevelsManager(context);				
		}
		
		// Opened writable because a missing infoId 1 row is re-created with dts 0; the method then
		// returns 0, just as for a stored 0.
		sql.Open(false);
		Cursor c = sql.getDb().rawQuery("SELECT infoId, dts FROM bbinfo WHERE infoId = 1", null);
		
		
		long dts = 0L;
	    if (c.getCount()>0)
	    {
	    	c.moveToFirst();
	    	dts = c.getLong(1);
            modCommon.Log_d("LastDts : " + dts);
	    }
	    else
	    {
	    	sql.getDb().execSQL("INSERT INTO bbinfo (infoId, dts) VALUES (1,0)");
	    }
	    c.close();
	    sql.Close();
	    
		return dts;
	}
	
	public static void setLastDts(Context context, long _dts)
	{
		if (sql == null)
		{
			sql = new SQLLevelsManager(context);				
		}
		
		sql.Open(false);
		// Updates the existing row only; onCreate or getLastDts create it.
		sql.getDb().execSQL("UPDATE bbinfo SET dts = "+_dts+" WHERE infoId = 1");
		sql.Close();
	}

}
