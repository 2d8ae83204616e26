/*
 * Copies a prebuilt SQLite file from the app assets into the app's database directory, then reads
 * game data out of it. Callers run copyDataBase, then open, before any query method, because every
 * query goes through the db field that open sets; close releases it. The query methods turn rows
 * of the nationalities, names, surnames, teams and rivalries tables into Nationality objects,
 * STeam objects or string maps, running nested queries for each outer row. The STeam loaders share
 * one static Random to pick each team's formation and split stadium capacity into three parts.
 */
package pl.norvimex.Manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Fixed absolute path under the package's data directory. dataBaseExists creates the last
     * directory level if it is missing and ignores the result of mkdir.
     */
    private static String DATABASE_DIR = "/data/data/pl.norvimex.Manager/databases/";
    /**
     * Used both as the asset name and as the target file name, and also passed to
     * SQLiteOpenHelper.
     */
    private static String DATABASE_NAME = "data44.sqlite";
    /**
     * Set only by open; the query methods need a successful open first.
     */
    private SQLiteDatabase db;
    private final Context context;
    /**
     * Static, so every helper instance draws formations from the same generator.
     */
    private static Random rand = new Random();

    public DataBaseHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade, so the schema and data come entirely from
        // the copied asset file, not from the helper.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    public void onCreate(SQLiteDatabase arg0) {
    }

    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    /**
     * Tests for the file by opening it read-only, so any exception, whether from a missing file or
     * an unreadable one, counts as absent.
     */
    public boolean dataBaseExists() {
        File f = new File(DATABASE_DIR);

        if (!f.exists()) {
        	f.mkdir();
        }

        boolean result = true;
        SQLiteDatabase db_test = null;

        try {
            db_test = SQLiteDatabase.openDatabase(DATABASE_DIR + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            result = false;
        }

        // Closes the probe handle so only the handle from open stays in use.
        if (db_test != null) {
            db_test.close();
        }
        return result;
    }

    /**
     * Copies only when the open test fails, so an existing file is never overwritten, even if the
     * asset has changed. Data moves in 1024-byte chunks until read returns a count of zero or
     * less.
     */
    public void copyDataBase() throws IOException {
        if (!dataBaseExists()) {
            // The asset must carry the same name as the target file.
            InputStream myInput = context.getAssets().open(DATABASE_NAME);
            String outFileName = DATABASE_DIR + DATABASE_NAME;
            OutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        }
    }

    /**
     * Opens read-write and reports success as a boolean. Any exception is swallowed, leaving db as
     * it was before the call.
     */
    public boolean open() {
        boolean result = false;
        try {
            db = SQLiteDatabase.openDatabase(DATABASE_DIR + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Closes the handle from open before letting SQLiteOpenHelper close its own.
     */
    public synchronized void close() {
        if (db != null) {
            db.close();
        }
        super.close();
    }

    /**
     * Concatenates the first column of every row with no separator, for example rows "a" and "b"
     * give "ab". If there are no rows, the result is the empty string.
     */
    public String executeQuery(String query) {
        String result = "";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                result += cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Loads every nationality with its names and surnames. Each nationality costs two extra
     * queries, filtered by the string form of getNationality().
     */
    public ArrayList<Nationality> getNations() {
        Cursor cursor = db.rawQuery("SELECT name, chance FROM nationalities", null);
        ArrayList<Nationality> nations = new ArrayList<Nationality>();
        if (cursor.moveToFirst()) {
            do {
                Nationality nationality = new Nationality(cursor.getString(0), cursor.getInt(1));
                Cursor cursor2 = db.rawQuery("SELECT name, chance FROM names WHERE nationality = ?;", new String[] { String.valueOf(nationality.getNationality()) });
                if (cursor2.moveToFirst()) {
                    do {
                        // Reads the list, appends to it and stores it back, so this works whether
                        // getNames hands out the held list or a copy.
                        ArrayList<Name> names = nationality.getNames();
                        names.add(new Name(cursor2.getString(0), cursor2.getInt(1)));
                        nationality.setNames(names);
                    } while (cursor2.moveToNext());
                }
                cursor2.close();
                Cursor cursor3 = db.rawQuery("SELECT surname FROM surnames WHERE nationality = ?;", new String[] { String.valueOf(nationality.getNationality()) });
                if (cursor3.moveToFirst()) {
                    do {
                        ArrayList<String> surnames = nationality.getSurnames();
                        surnames.add(cursor3.getString(0));
                        nationality.setSurnames(surnames);
                    } while (cursor3.moveToNext());
                }
                cursor3.close();
                nations.add(nationality);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return nations;
    }

    /**
     * Returns only distinct nationality names in ascending order, without loading their names or
     * surnames.
     */
    public ArrayList<String> getAllNations() {
        Cursor cursor = db.rawQuery("SELECT DISTINCT name FROM nationalities ORDER BY name ASC;", null);
        ArrayList<String> nations = new ArrayList<String>();
        if (cursor.moveToFirst()) {
            do {
                nations.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return nations;
    }

    /**
     * Same loading as the unfiltered getNations, but keeps only rows whose league column equals
     * the country argument.
     */
    public ArrayList<Nationality> getNations(int country) {
        Cursor cursor = db.rawQuery("SELECT name, chance FROM nationalities WHERE league = " + country + ";", null);
        ArrayList<Nationality> nations = new ArrayList<Nationality>();
        if (cursor.moveToFirst()) {
            do {
                Nationality nationality = new Nationality(cursor.getString(0), cursor.getInt(1));
                Cursor cursor2 = db.rawQuery("SELECT name, chance FROM names WHERE nationality = ?;", new String[] { String.valueOf(nationality.getNationality()) });
                if (cursor2.moveToFirst()) {
                    do {
                        ArrayList<Name> names = nationality.getNames();
                        names.add(new Name(cursor2.getString(0), cursor2.getInt(1)));
                        nationality.setNames(names);
                    } while (cursor2.moveToNext());
                }
                cursor2.close();
                Cursor cursor3 = db.rawQuery("SELECT surname FROM surnames WHERE nationality = ?;", new String[] { String.valueOf(nationality.getNationality()) });
                if (cursor3.moveToFirst()) {
                    do {
                        ArrayList<String> surnames = nationality.getSurnames();
                        surnames.add(cursor3.getString(0));
                        nationality.setSurnames(surnames);
                    } while (cursor3.moveToNext());
                }
                cursor3.close();
                nations.add(nationality);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return nations;
    }

    /**
     * Returns the division 1, league 1 teams of a country as maps with string values. Budget is
     * truncated to an int before being turned into a string (12.7 becomes "12"), while skill keeps
     * its double form.
     */
    public HashMap[] getTeamsInfo(int country) {
        Cursor cursor = db.rawQuery("SELECT name, emblem, capacity, budget, skill FROM teams WHERE country = " + country + " AND division = 1 AND league = 1;", null);
        ArrayList<HashMap> teams = new ArrayList<HashMap>();
        if (cursor.moveToFirst()) {
            do {
                HashMap m = new HashMap();
                m.put("name", cursor.getString(0));
                m.put("emblem", cursor.getString(1));
                m.put("capacity", cursor.getInt(2) + "");
                m.put("budget", (int) cursor.getDouble(3) + "");
                m.put("skill", cursor.getDouble(4) + "");
                teams.add(m);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        // Sorts by name with String.compareTo, which is case-sensitive, so uppercase initials sort
        // before lowercase ones.
        Collections.sort(teams, new Comparator() {
            public int compare(Object o1, Object o2) {
                HashMap t1 = (HashMap) o1;
                HashMap t2 = (HashMap) o2;
                return t1.get("name").toString().compareTo(t2.get("name").toString());
            }
        });
        // Copies the sorted list into an array in the same order.
        HashMap[] array = new HashMap[teams.size()];
        for (int i = 0; i < teams.size(); i++) {
            array[i] = teams.get(i);
        }
        return array;
    }

    
    /**
     * With all false, only league 0 teams of the country are loaded; with all true, every team of
     * the country is. Both are ordered by skill, highest first. Each team gets -1 in place of a
     * division and null rivalries.
     */
    public ArrayList<STeam> getDomesticCupTeams(int country, boolean all) {
    	Cursor cursor;
    	if (!all) cursor = db.rawQuery("SELECT name, capacity, skill, emblem, _id, budget FROM teams WHERE country = " + country + " AND league = 0 ORDER BY skill DESC", null);
    	else cursor = db.rawQuery("SELECT name, capacity, skill, emblem, _id, budget FROM teams WHERE country = " + country + " ORDER BY skill DESC", null);     
    	ArrayList<STeam> teams = new ArrayList<STeam>();
    	if (cursor.moveToFirst()) {
            do {
                int capacity = cursor.getInt(1);
                // Splits capacity so the three parts always add up to it, with capacity3 taking
                // the remainder. For 20000: capacity1 = min(300, 500) = 300, capacity2 = 5000,
                // capacity3 = 14700. For 4000: 100, 1000, 2900.
                int capacity1 = Math.min(300, capacity / 40);
                int capacity2 = capacity / 4;
                int capacity3 = capacity - capacity1 - capacity2;
                ArrayList<Rivalry> rivalries = null;
                // 4-3-3 and 4-5-1 one in five each, 4-4-2 otherwise
                int r = rand.nextInt(5);
                Formation f;
                if (r == 0) f = new Formation(4, 3, 3);
                else if (r == 1) f = new Formation(4, 5, 1);
                else f = new Formation(4, 4, 2);
                STeam team = new STeam(cursor.getString(0), -1, cursor.getFloat(2), f, cursor.getString(3), capacity1, capacity2, capacity3, rivalries);
                // Money is the budget column times 1000, truncated, so a budget of 2.5 gives 2500.
                team.setMoney((int) (1000 * cursor.getFloat(5)));
                teams.add(team);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return teams;
    }
    
    
    /**
     * Takes the country's teams ordered by place2011 ascending, up to howMany rows. In SQLite,
     * LIMIT 0 yields no rows and a negative LIMIT means no limit.
     */
    public ArrayList<STeam> getTopTeams2011(int country, int howMany) {
    	String query = "SELECT name, capacity, skill, emblem, _id, budget FROM teams WHERE country = " + country + " ORDER BY place2011 ASC LIMIT " + howMany;
    	Cursor cursor = db.rawQuery(query, null);
    	ArrayList<STeam> teams = new ArrayList<STeam>();
    	if (cursor.moveToFirst()) {
            do {
                int capacity = cursor.getInt(1);
                int capacity1 = Math.min(300, capacity / 40);
                int capacity2 = capacity / 4;
                int capacity3 = capacity - capacity1 - capacity2;
                ArrayList<Rivalry> rivalries = null;
                int r = rand.nextInt(5);
                Formation f;
                if (r == 0) f = new Formation(4, 3, 3);
                else if (r == 1) f = new Formation(4, 5, 1);
                else f = new Formation(4, 4, 2);
                STeam team = new STeam(cursor.getString(0), -1, cursor.getFloat(2), f, cursor.getString(3), capacity1, capacity2, capacity3, rivalries);
                team.setMoney((int) (1000 * cursor.getFloat(5)));
                teams.add(team);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return teams;
    }
    
    /**
     * Same construction as getTopTeams2011, but ranked by skill, highest first.
     */
    public ArrayList<STeam> getTopTeams(int country, int howMany) {
        String query = "SELECT name, capacity, skill, emblem, _id, budget FROM teams WHERE country = " + country + " ORDER BY skill DESC LIMIT " + howMany;
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<STeam> teams = new ArrayList<STeam>();
        if (cursor.moveToFirst()) {
            do {
                int capacity = cursor.getInt(1);
                int capacity1 = Math.min(300, capacity / 40);
                int capacity2 = capacity / 4;
                int capacity3 = capacity - capacity1 - capacity2;
               
                ArrayList<Rivalry> rivalries = null;
                int r = rand.nextInt(5);
                Formation f;
                if (r == 0) f = new Formation(4, 3, 3);
                else if (r == 1) f = new Formation(4, 5, 1);
                else f = new Formation(4, 4, 2);
                STeam team = new STeam(cursor.getString(0), -1, cursor.getFloat(2), f, cursor.getString(3), capacity1, capacity2, capacity3, rivalries);
                team.setMoney((int) (1000 * cursor.getFloat(5)));
                teams.add(team);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return teams;
    }
    
    /**
     * Loads the country's league 1 teams with their rivalries, then sorts them by name.
     */
    public ArrayList<STeam> getTeams(int country) {
        Cursor cursor = db.rawQuery("SELECT name, capacity, division, skill, emblem, _id, budget FROM teams WHERE country = " + country + " AND league = 1;", null);
        ArrayList<STeam> teams = new ArrayList<STeam>();
        if (cursor.moveToFirst()) {
            do {
                int capacity = cursor.getInt(1);
                int capacity1 = Math.min(300, capacity / 40);
                int capacity2 = capacity / 4;
                int capacity3 = capacity - capacity1 - capacity2;
                ArrayList<Rivalry> rivalries = new ArrayList<Rivalry>();
                // Rivalries are looked up by this team's _id within the same country. Each
                // rival_id is then resolved to a team name by a further query, so a rival id with
                // no matching team adds nothing.
                Cursor cursor2 = db.rawQuery("SELECT rival_id, importance FROM rivalries WHERE team_id = " + cursor.getInt(5) + " AND country = " + country + ";", null);
                if (cursor2.moveToFirst()) {
                    do {
                        Cursor cursor3 = db.rawQuery("SELECT name FROM teams WHERE _id = " + cursor2.getInt(0) + ";", null);
                        if (cursor3.moveToFirst()) {
                            do {
                                // Each Rivalry takes this team's name, the rival's name and the
                                // importance column.
                                rivalries.add(new Rivalry(cursor.getString(0), cursor3.getString(0), cursor2.getInt(1)));
                            } while (cursor3.moveToNext());
                        }
                        cursor3.close();
                    } while (cursor2.moveToNext());
                }
                cursor2.close();
                int r = rand.nextInt(5);
                Formation f;
                if (r == 0) f = new Formation(4, 3, 3);
                else if (r == 1) f = new Formation(4, 5, 1);
                else f = new Formation(4, 4, 2);
                // Divisions above 1 collapse to 0, so 1 stays 1 while 2 or 3 become 0; values of 1
                // or below pass through unchanged.
                int division = cursor.getInt(2);
                if (division > 1) division = 0;
                STeam team = new STeam(cursor.getString(0), division, cursor.getFloat(3), f, cursor.getString(4), capacity1, capacity2, capacity3, rivalries);
                team.setMoney((int) (1000 * cursor.getFloat(6)));
                teams.add(team);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Sorts by getName with case-sensitive String.compareTo, after all rivalries are attached.
        Collections.sort(teams, new Comparator() {
            public int compare(Object o1, Object o2) {
                STeam t1 = (STeam) o1;
                STeam t2 = (STeam) o2;
                return t1.getName().compareTo(t2.getName());
            }
        });
        return teams;
    }
}
