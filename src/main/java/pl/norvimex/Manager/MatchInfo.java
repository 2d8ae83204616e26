package pl.norvimex.Manager;

import java.io.Serializable;

/**
 * Serializable record of one match, seen from the user's side.
 */
public class MatchInfo implements Serializable {

	// Wynik perspektywy gracza w danym meczu
	int result;

		// Różnica siły składów obu drużyn
		float skillDiff;
		// Mecz domowy?
		boolean home;
		// Nr rywala
		int rival;
		// Rywalizacja z nr
		int rivalry;
		// Nazwa rywala
		String rivalName = "";
		// Ilość strzelonych bramek
		int userGoals = 0;
		// Ilość straconych bramek
		int rivalGoals = 0;
		// Frekwencja
		int attendance = 0;
		// Numer sezonu
		int seasonNr = 0;
		// Kolejka sezonu
		int seasonWeek = 0;

		/**
		 * Leaves the name empty and the goals, attendance and season fields at 0.
		 */
		public MatchInfo() {

		}

		public MatchInfo(int result, float sd, boolean home, int rival,
						 int rivalry) {
		this.result = result;
		this.skillDiff = sd;
		this.home = home;
		this.rival = rival;
		this.rivalry = rivalry;
	}
}
