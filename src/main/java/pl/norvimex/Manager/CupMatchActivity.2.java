package pl.norvimex.Manager;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Random;

public class CupMatchActivity extends Activity {

	private int cupType = 0;

	private int roundType = 0;

	private int matchType = 0;

	/**
	 * First-leg score used for the aggregate in a second leg: [1] counts for the current home
	 * team, [0] for the current away team.
	 */
	private int[] lastResult = { -100, -100 };

	private int homeGoals = 0;

	private int awayGoals = 0;

	private STeam homeTeam;

	private STeam awayTeam;

	private int homeSkill;

	private int awaySkill;

	private TextView commentaryTV;

	private static Random random = new Random();

	private Handler handler = new Handler();

	boolean ended = false;

	private boolean playerHome;

	/**
	 * Reset to 8.0 on every setVariables call. The tactics then halve it or scale it by 1.5, and
	 * those steps can stack: 8 becomes 12, then 18.
	 */
	private float homeOffsideChance = 8.0f;

	private float awayOffsideChance = 8.0f;

	private void cardsWo(final boolean home) {

		// Runs once, 1000 ms later, on the handler's thread, and ends the match. home == true
		// gives the home side 0 and the away side 3.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				ViewFlipper matchvf = (ViewFlipper) findViewById(R.id.matchvf);
				matchvf.setVisibility(0);
				matchvf.setDisplayedChild(1);

				ended = true;
				button2
						.setText(R.string.continueString);
				String wo = "";
				if (home) {
					wo = getResources().getString(R.string.homeTeam);
				} else {
					wo = getResources().getString(R.string.awayTeam);
				}

				commentaryTV.setTextColor(Color.WHITE);
				commentaryTV.setText(String.format(getResources().getString(R.string.winByDefault), wo));

				// walkover result: 3:0 for the team that did not forfeit
				if (home) {
					homeGoals = 0;
					awayGoals = 3;
				} else {
					homeGoals = 3;
					awayGoals = 0;
				}
				SGameData gData = (SGameData) getApplicationContext();
				ArrayList<STeam> teams = null;
				// cupType selects the competition: 0 domestic, 1 champions, 2 europa. Any other
				// value leaves teams null.
				switch (cupType) {
				case 0:
					teams = gData.getDomesticCup().getTeams();
					break;
				case 1:
					teams = gData.getChampionsCup().getPlayingTeams();
					break;
				case 2:
					teams = gData.getEuropaCup().getPlayingTeams();
					break;
				}
				// If the chosen team is at home, scores read home:away. Otherwise they are flipped
				// so the chosen team's goals come first. In a draw no flip is needed.
				if (homeTeam.getName().equals(
						teams.get(gData.getChosenTeam())
								.getName())) {

					String homeName = homeTeam.getName();
					String awayName = awayTeam.getName();
					if (homeGoals > awayGoals) {
						String info = getResources()
								.getString(
										R.string.iWon);
						String score = homeGoals + ":" + awayGoals;

					} else if (homeGoals == awayGoals) {
						String info = getResources()
								.getString(
										R.string.iDrew);
						String score = homeGoals + ":" + awayGoals;
					} else {
						String info = getResources()
								.getString(
										R.string.iLost);
						String score = homeGoals + ":" + awayGoals;
					}
				} else {

					String homeName = awayTeam.getName();
					String awayName = homeTeam.getName();
					if (homeGoals > awayGoals) {
						String info = getResources()
								.getString(
										R.string.iLost);
						String score = awayGoals + ":" + homeGoals;

					} else if (homeGoals == awayGoals) {
						String info = getResources()
								.getString(
										R.string.iDrew);
						String score = homeGoals + ":" + awayGoals;
					} else {
						String info = getResources()
								.getString(
										R.string.iWon);
						String score = awayGoals + ":" + homeGoals;
					}
				}
			}

		}, 1000);

	}

	// Builds the per-minute event probabilities from team skills and the chosen tactics;
	// p[0] holds the chance that nothing happens.
	private void setVariables() {
		// The skill gap is sorted into bands. Below 20 gives 0, 20–34 gives 1, 35–49 gives 2, and
		// 50 or more gives 3.
		float gapSlope = Math.abs(homeSkill - awaySkill);
		float gapMultiplier;
		float sumSkill = (float) (homeSkill + awaySkill);
		if (gapSlope < 20) {
			gapMultiplier = 0.0f;
		} else if (gapSlope < 35) {
			gapMultiplier = 1.0f;
		} else if (gapSlope < 50) {
			gapMultiplier = 2.0f;
		} else {
			gapMultiplier = 3.0f;
		}

		SGameData gData = (SGameData) getApplicationContext();
		homeOffsideChance = 8.0f;
		awayOffsideChance = 8.0f;

		// Example: home 80, away 50. The gap is 30, so the multiplier is 1 and the sum is 130.
		// p[1] = (4/90)*(80/130) ≈ 0.0274 and p[2] = (2/90)*(50/130) ≈ 0.0085. Only p[1] and p[2]
		// have the 0.003 floor. With a multiplier of 3 the weaker side's 3 - 3 would be 0 without
		// it. Equal skills fall into the else branches.
		p = new float[] {
				0,
				homeSkill > awaySkill ? ((3.0f + gapMultiplier) / 90) * (homeSkill / sumSkill)
						: Math.max(((3.0f - gapMultiplier) / 90) * (homeSkill / sumSkill),
								0.003f),
				homeSkill > awaySkill ? Math.max(((3.0f - gapMultiplier) / 90) * (awaySkill / sumSkill),
						0.003f) : ((3.0f + gapMultiplier) / 90) * (awaySkill / sumSkill), 0.008888889f, 0.008888889f,
				0.0011111111f, 0.0011111111f, 0.0011111111f * (homeSkill / sumSkill),
				0.0011111111f * (awaySkill / sumSkill),
				homeSkill > awaySkill ? ((7.0f + gapMultiplier) / 90) * (homeSkill / sumSkill)
						: ((7.0f - gapMultiplier) / 90) * (homeSkill / sumSkill),
				homeSkill > awaySkill ? ((7.0f - gapMultiplier) / 90) * (awaySkill / sumSkill)
						: ((7.0f + gapMultiplier) / 90) * (awaySkill / sumSkill),
				homeSkill > awaySkill ? 0.022222223f * (homeSkill / sumSkill) : 0.011111111f * (homeSkill / sumSkill),
				homeSkill > awaySkill ? 0.011111111f * (awaySkill / sumSkill) : 0.022222223f * (awaySkill / sumSkill),
				0.00073529413f, 0.00073529413f };
		// Overwrites the literal values at 11 and 12 with a third of p[9] and p[10]. It must run
		// before the tactics so their scaling applies on top.
		p[11] = p[9] / 3;
		p[12] = p[10] / 3;

		// each character of the tactics string is one tactical setting
		String tactics = gData.out;

		// Reads tactics characters 0 and 2–7, so the string needs at least 8 characters. Any
		// character other than the ones tested leaves the entries unchanged.
		if (tactics.charAt(0) == '1') {
			if (playerHome == true) {
				p[1] = 0.80F * p[1];
				p[2] = 0.75F * p[2];
				p[9] = 0.80F * p[9];
				p[10] = 0.75F * p[10];
			} else {
				p[1] = 0.75F * p[1];
				p[2] = 0.80F * p[2];
				p[9] = 0.75F * p[9];
				p[10] = 0.80F * p[10];
			}
		}
		if (tactics.charAt(0) == '3') {
			if (playerHome == true) {
				p[1] = 1.20f * p[1];
				p[2] = 1.15f * p[2];
				p[9] = 1.20f * p[9];
				p[10] = 1.15f * p[10];
			} else {
				p[1] = 1.15f * p[1];
				p[2] = 1.20f * p[2];
				p[9] = 1.15f * p[9];
				p[10] = 1.20f * p[10];
			}
		}
		// Each tactic scales the side named by playerHome, or the other side's entries.
		// Multiplications in later blocks compound on earlier ones.
		if (tactics.charAt(2) == '1') {
			if (playerHome == true) {
				p[2] = 0.90F * p[2];
				p[10] = 0.90F * p[10];
				awayOffsideChance = awayOffsideChance / 2;
			} else {
				p[1] = 0.90F * p[1];
				p[9] = 0.90F * p[9];
				homeOffsideChance = homeOffsideChance / 2;
			}
		}
		if (tactics.charAt(2) == '3') {
			if (playerHome == true) {
				p[2] = 1.20f * p[2];
				p[10] = 1.20f * p[10];
				awayOffsideChance = awayOffsideChance * 15f / 10f;
			} else {
				p[1] = 1.20f * p[1];
				p[9] = 1.20f * p[9];
				homeOffsideChance = homeOffsideChance * 15f / 10f;
			}
		}
		if (tactics.charAt(3) == '1') {
			if (playerHome == true) {
				p[2] = 1.30f * p[2];
				p[3] = 0.50f * p[3];
				p[5] = 0.10f * p[5];
				p[8] = 0.80f * p[8];
				p[12] = 0.80f * p[12];
				p[14] = 0.80f * p[14];
			} else {
				p[1] = 1.30f * p[1];
				p[4] = 0.50f * p[4];
				p[6] = 0.10f * p[6];
				p[7] = 0.80f * p[7];
				p[11] = 0.80f * p[11];
				p[13] = 0.80f * p[13];
			}
		}
		if (tactics.charAt(3) == '3') {
			if (playerHome == true) {
				p[2] = 0.80f * p[2];
				p[3] = 2.00f * p[3];
				p[5] = 2.00f * p[5];
				p[8] = 1.50f * p[8];
				p[12] = 1.50f * p[12];
				p[14] = 1.50f * p[14];
			} else {
				p[1] = 0.80f * p[1];
				p[4] = 2.00f * p[4];
				p[6] = 2.00f * p[6];
				p[7] = 1.50f * p[7];
				p[11] = 1.50f * p[11];
				p[13] = 1.50f * p[13];
			}
		}
		if (tactics.charAt(4) == '1') {
			if (playerHome == true) {
				p[2] = 1.50f * p[2];
				awayOffsideChance = 15f * awayOffsideChance / 10f;
			} else {
				p[1] = 1.50f * p[1];
				homeOffsideChance = 15f * homeOffsideChance / 10f;
			}
		}
		if (tactics.charAt(5) == '1') {
			if (playerHome == true) {
				p[2] = 1.10f * p[2];
				p[10] = 1.30f * p[10];
				p[9] = 0.70f * p[9];
			} else {
				p[1] = 1.10f * p[1];
				p[9] = 1.30f * p[9];
				p[10] = 0.70f * p[10];
			}
		}
		// The 0.9 applies to all 14 entries first, then the 1.3 boost on top. The net factor for
		// p[3] or p[4] is 1.17.
		if (tactics.charAt(6) == '1') {
			for (int k = 1; k < 15; k++) {
				p[k] = 0.90f * p[k];
			}
			if (playerHome == true) {
				p[3] = 1.30f * p[3];
			} else {
				p[4] = 1.30f * p[4];
			}
		}
		if (tactics.charAt(7) == '1') {
			if (playerHome == true) {
				p[3] = 2.00f * p[3];
				p[11] = 2.00f * p[11];
				p[7] = 3.00f * p[7];
			} else {
				p[4] = 2.00f * p[4];
				p[12] = 2.00f * p[12];
				p[8] = 3.00f * p[8];
			}
		}

		// p[0] must be computed last so the 15 entries add up to 1 after every tactic has been
		// applied.
		float sum = 0;

		for (int i = 1; i < 15; i++) {
			sum = sum + p[i];
		}
		p[0] = 1 - sum;

	}

	// weighted random pick from the first team; the goalkeeper (index 0) has weight 0
	private SPlayer getPlayerToScore(STeam t) {
		SPlayer temp = null;
		boolean option = false;
		do {
			// Weights 0,1,1,1,1,2,2,2,2,4,4 add up to 20, matching nextInt(20). Index 0 can never
			// be picked. More than 11 players would run past limits. With fewer, draws past the
			// running total land on the last player.
			int[] limits = new int[11];
			limits[1] = 1;
			limits[2] = 1;
			limits[3] = 1;
			limits[4] = 1;
			limits[5] = 2;
			limits[6] = 2;
			limits[7] = 2;
			limits[8] = 2;
			limits[9] = 4;
			limits[10] = 4;

			int sum = 0;
			int x = random.nextInt(20);

			for (int i = 0; i < t.getFirstTeam().size(); i++) {
				temp = (SPlayer) (t.getFirstTeam().get(i));
				sum += limits[i];
				if (x < sum) {
					// Setting i to the size ends the loop with temp on the chosen player.
					i = t.getFirstTeam().size();
				}
			}
			// Draws again while the picked player is suspended or equals actualActionPlayerName.
			option = ((temp.getSuspended() > 0) | (temp.getName() == actualActionPlayerName));
		} while (option);

		// Cleared after a successful pick, so the exclusion holds for this one draw only.
		actualActionPlayerName = "";
		return temp;
	}

	private SPlayer getPlayerToFoul(STeam t) {
		SPlayer temp = null;
		boolean option = false;
		do {
			// Weights 0,3,3,3,3,2,2,2,2,1,1 add up to 22. Players 1–4 are three times as likely as
			// 9–10. There is no name exclusion here.
			int[] limits = new int[11];
			limits[1] = 3;
			limits[2] = 3;
			limits[3] = 3;
			limits[4] = 3;
			limits[5] = 2;
			limits[6] = 2;
			limits[7] = 2;
			limits[8] = 2;
			limits[9] = 1;
			limits[10] = 1;

			int sum = 0;
			int x = random.nextInt(22);

			for (int i = 0; i < t.getFirstTeam().size(); i++) {
				temp = (SPlayer) (t.getFirstTeam().get(i));
				sum += limits[i];
				if (x < sum) {
					i = t.getFirstTeam().size();
				}
			}
			option = (temp.getSuspended() > 0);
		} while (option);

		return temp;
	}

	private SPlayer getPlayerToAction(STeam t) {
		SPlayer temp = null;
		boolean option = false;
		do {
			int[] limits = new int[11];
			limits[1] = 1;
			limits[2] = 1;
			limits[3] = 1;
			limits[4] = 1;
			limits[5] = 2;
			limits[6] = 2;
			limits[7] = 2;
			limits[8] = 2;
			limits[9] = 2;
			limits[10] = 2;

			int sum = 0;
			// Weights 0,1,1,1,1 and then 2 for each of the last six add up to 16.
			int x = random.nextInt(16);

			for (int i = 0; i < t.getFirstTeam().size(); i++) {
				temp = (SPlayer) (t.getFirstTeam().get(i));
				sum += limits[i];
				if (x < sum) {
					i = t.getFirstTeam().size();
				}
			}
			option = (temp.getSuspended() > 0);
		} while (option);

		return temp;
	}

	private void showGoalComment(STeam shooter, STeam victim, SPlayer p) {

		// roundType 3 and 0 are checked before matchType and return early. advantage is the
		// shooter's lead on the current score.
		if (roundType == 3) {
			int advantage;
			if (homeTeam == shooter) {
				advantage = homeGoals - awayGoals;
			} else {
				advantage = awayGoals - homeGoals;
			}
			if (advantage > 3) {
				commentaryTV
						.setText(getGoalText(p.getName(), shooter.getName(), victim.getName()));
			} else if (advantage > 1) {
				commentaryTV.setText(getGoalText2(p.getName(), shooter.getName(), victim.getName()));
			} else if (advantage == 1) {
				commentaryTV.setText(getGoalText3(p.getName(), shooter.getName(), victim.getName()));
			} else if (advantage == 0) {
				commentaryTV.setText(getGoalText6(p.getName(), shooter.getName(), victim.getName()));
			} else if (advantage == -1) {
				commentaryTV.setText(getGoalText4(p.getName(), shooter.getName(), victim.getName()));
			} else {
				commentaryTV.setText(getGoalText5(p.getName(), shooter.getName(), victim.getName()));
			}

			return;
		}
		if (roundType == 0) {
			int advantage;
			if (homeTeam == shooter) {
				advantage = homeGoals - awayGoals;
			} else {
				advantage = awayGoals - homeGoals;
			}
			if (advantage > 3) {
				commentaryTV.setText(getGoalText7(shooter.getName(), victim.getName()));
			} else if (advantage > 1) {
				commentaryTV.setText(getGoalText8(shooter.getName(), victim.getName()));
			} else if (advantage == 1) {
				commentaryTV.setText(getGoalText9(p.getName(), shooter.getName(), victim.getName()));
			} else if (advantage == 0) {
				commentaryTV.setText(getGoalText10(shooter.getName(), victim.getName()));
			} else if (advantage == -1) {
				commentaryTV.setText(getGoalText11(shooter.getName(), victim.getName()));
			} else {
				commentaryTV.setText(getGoalText12(shooter.getName(), victim.getName()));
			}

			return;
		}
		SGameData gData = (SGameData) getApplicationContext();
		if (matchType == 0) {
			if (homeTeam == shooter) {
				int advantage;
				if (homeTeam == shooter) {
					advantage = homeGoals - awayGoals;
				} else {
					advantage = awayGoals - homeGoals;
				}
				if (advantage > 3) {
					commentaryTV.setText(getGoalText13(shooter.getName(), victim.getName()));
				} else if (advantage > 1) {
					commentaryTV.setText(getGoalText14(shooter.getName(), victim.getName()));
				} else if (advantage == 1) {
					commentaryTV.setText(getGoalText15(shooter.getName(), victim.getName()));
				} else if (advantage == 0) {
					commentaryTV.setText(getGoalText17(shooter.getName(), victim.getName()));
				} else if (advantage == -1) {
					commentaryTV.setText(getGoalText19(shooter.getName(), victim.getName()));
				} else {
					commentaryTV.setText(getGoalText21(shooter.getName(), victim.getName()));
				}
			} else {
				int advantage;
				if (homeTeam == shooter) {
					advantage = homeGoals - awayGoals;
				} else {
					advantage = awayGoals - homeGoals;
				}
				if (advantage > 3) {
					commentaryTV.setText(getGoalText13(shooter.getName(), victim.getName()));
				} else if (advantage > 1) {
					commentaryTV.setText(getGoalText14(shooter.getName(), victim.getName()));
				} else if (advantage == 1) {
					commentaryTV.setText(getGoalText16(shooter.getName(), victim.getName()));
				} else if (advantage == 0) {
					commentaryTV.setText(getGoalText18(shooter.getName(), victim.getName()));
				} else if (advantage == -1) {
					commentaryTV.setText(getGoalText20(shooter.getName(), victim.getName()));
				} else {
					commentaryTV.setText(getGoalText22(shooter.getName(), victim.getName()));
				}
			}
		} else if (matchType == 1) {
			int advantage;

			// second leg: aggregate over both matches
			if (homeTeam == shooter) {
				// Example: first leg {2,1}, and the home side now leads 1:0. That gives 1 + 1 - 0
				// - 2 = 0, level on aggregate.
				advantage = homeGoals + lastResult[1] - awayGoals - lastResult[0];
			} else {
				advantage = awayGoals + lastResult[0] - homeGoals - lastResult[1];
			}
			if (advantage > 3) {
				commentaryTV.setText(getGoalText23(shooter.getName(), victim.getName()));
			} else if (advantage > 1) {
				commentaryTV.setText(getGoalText24(shooter.getName(), victim.getName()));
			} else if (advantage == 1) {
				commentaryTV.setText(getGoalText25(shooter.getName(), victim.getName()));
			} else if (advantage == 0) {
				// When level on aggregate, this compares the current away team's goals with the
				// home team's first-leg goals, lastResult[1]. The text chosen depends on which
				// side is ahead on that count and on who scored.
				if (awayGoals == lastResult[1]) {
					commentaryTV.setText(getGoalText26(shooter.getName(), victim.getName()));
				}
				if (awayGoals > lastResult[1]) {
					if (awayTeam == shooter) {
						commentaryTV.setText(getGoalText27(shooter.getName(), victim.getName()));
					} else {
						commentaryTV.setText(getGoalText28(shooter.getName(), victim.getName()));
					}
				}
				if (awayGoals < lastResult[1]) {
					if (awayTeam == shooter) {
						commentaryTV.setText(getGoalText28(shooter.getName(), victim.getName()));
					} else {
						commentaryTV.setText(getGoalText27(shooter.getName(), victim.getName()));
					}
				}
			} else if (advantage == -1) {
				commentaryTV.setText(getGoalText29(shooter.getName(), victim.getName()));
			} else {
				commentaryTV.setText(getGoalText30(shooter.getName(), victim.getName()));
			}
		} else {
			int advantage;

			if (homeTeam == shooter) {
				advantage = homeGoals - awayGoals;
			} else {
				advantage = awayGoals - homeGoals;
			}
			if (advantage > 3) {
				commentaryTV.setText(getGoalText31(shooter.getName(), victim.getName()));
			} else if (advantage > 1) {
				commentaryTV.setText(getGoalText32(shooter.getName(), victim.getName()));
			} else if (advantage == 1) {
				commentaryTV.setText(getGoalText33(shooter.getName(), victim.getName()));
			} else if (advantage == 0) {

				commentaryTV.setText(getGoalText34(shooter.getName(), victim.getName()));
			} else if (advantage == -1) {
				commentaryTV.setText(getGoalText35(shooter.getName(), victim.getName()));
			} else {
				commentaryTV.setText(getGoalText36(shooter.getName(), victim.getName()));
			}
		}
	}

	float[] p;

	Button button2;

	String actualActionPlayerName = "";


}
