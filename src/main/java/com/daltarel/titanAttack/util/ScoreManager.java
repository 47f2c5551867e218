/*
 * Keeps persisted score data: a running count of knocked-down titans in a libGDX Preferences
 * store, and survival times appended to a local text file as space-separated integers. readScore
 * turns that file into a descending, duplicate-free scoreboard padded with zeros, and
 * getTimeString formats one of its entries.
 */
package com.daltarel.titanAttack.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

public class ScoreManager {

	public static final String TITAN_TIME_PREF = "eden_surviving_time_data"; // 时间存储文件
	private static final String TITAN_NUM_PREF = "titan_knockdown_num_data"; //击退巨人存储文件
	private static final String TITAN_ATTACK_TIME_DATA = "titanAttack_survie_time_data";
	private static final String KEY_NAME = "TITAN_NUM"; //巨人击退的个数关键字

	private static final int SCOREBOARD_SIZE = 3;
	
	
	
	
	public static void addTitanNum(int x){
		Preferences pref = Gdx.app.getPreferences(TITAN_NUM_PREF);
		
		// Adds x to the stored count, starting from 0 when none exists; flush then writes it to
		// storage.
		int totalResult = pref.getInteger(KEY_NAME,0) + x;
		pref.putInteger(KEY_NAME, totalResult);
		pref.flush();
	}
	
	public static int getTitanNum(){
		Preferences pref = Gdx.app.getPreferences(TITAN_NUM_PREF);
		return pref.getInteger(KEY_NAME,0);
	}
	
	public static void initData(){
		Preferences pref = Gdx.app.getPreferences(TITAN_NUM_PREF);
		// Clears only the titan-count store; the survival-time file is left unchanged.
		pref.clear();
		pref.flush();
	}

	
	

	
	public static void addTimeScore(String score){
		
		FileHandle file = Gdx.files.local(TITAN_ATTACK_TIME_DATA);
		// The trailing space keeps each score a separate token for readScore, which throws
		// NumberFormatException on any token that is not an integer.
		file.writeString(score + " ",  true);
	}
	
	
	public static Array<Integer> readScore(){
		FileHandle file = Gdx.files.local(TITAN_ATTACK_TIME_DATA);
		Array<Integer> scores = new Array<Integer>();
		// The set drops repeated times; sorting then reversing gives descending order. E.g. a file
		// of "90 30 90 " yields [90, 30], padded to [90, 30, 0].
		Set<Integer> set = new HashSet<Integer>();
		if(file.exists()){
			String str = file.readString();
			StringTokenizer sTok = new StringTokenizer(str, " ");
			while(sTok.hasMoreTokens()){
				Integer score = Integer.parseInt(sTok.nextToken());
				set.add(score);
			}
			
		}
		for(Integer num: set){
			scores.add(num);
		}
		
		scores.sort();
		scores.reverse();
		
		if(scores.size == 0){
			for(int i = 0; i < SCOREBOARD_SIZE; i++){
				scores.add(0);
			}
			return scores;
		}else if(scores.size > 0 && scores.size < SCOREBOARD_SIZE){
			for(int i = scores.size; i < SCOREBOARD_SIZE; i++){
				scores.add(0);
			}
		}else if(scores.size > SCOREBOARD_SIZE){
			// drop every entry from index 3 on, keeping the top three
			Iterator<Integer> iter = scores.iterator();
			while(iter.hasNext()){
				int score = iter.next();
				if(score == scores.get(SCOREBOARD_SIZE)){
					iter.remove();
				}
			}
		}
		
		return scores;
	}
	
	public static String getTimeString(int x){
		// Splits entry x into minutes and seconds, e.g. 125 gives "02:05".
		return String.format("%02d", readScore().get(x)/60) + ":" + String.format("%02d", readScore().get(x)%60);
	}
	
	
	
	
}
