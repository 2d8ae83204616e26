package pl.norvimex.Manager;

/**
 * One row of the match report: left and right texts for the home and away side and a center
 * text. All three start as empty strings and are never null.
 */
public class MatchReportEvent {
    private String left = "";
    private String center = "";
    private String right = "";

    public String getLeft() {
	return left;
    }

    public void setLeft(String left) {
	this.left = left;
    }

    public String getCenter() {
	return center;
    }

    public void setCenter(String center) {
	this.center = center;
    }

    public String getRight() {
	return right;
    }

    public void setRight(String right) {
	this.right = right;
    }
}
