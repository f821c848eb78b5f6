package com.quadeto.caetano.models.pojo;

import java.io.Serializable;

/**
 * One bet of the signed-in user, as the bets list gives it: the game, the pick (1 home, 2 away,
 * 3 draw), the odd and amount, and the state (0 open, 1 won, 2 lost, 3 draw). A won bet pays
 * amount × odd; a draw, a home or away pick on a drawn game, gives the amount back.
 */
public class UserBet implements Serializable {
    private final String matchID;
    private final String homeName;
    private final String awayName;
    private final String operation;
    private final String odd;
    private final String amount;
    private final String state;

    public UserBet(String matchID, String homeName, String awayName, String operation, String odd, String amount, String state) {
        this.matchID = matchID;
        this.homeName = homeName;
        this.awayName = awayName;
        this.operation = operation;
        this.odd = odd;
        this.amount = amount;
        this.state = state;
    }

    public String getMatchID() {
        return matchID;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getOperation() {
        return operation;
    }

    public String getOdd() {
        return odd;
    }

    public String getAmount() {
        return amount;
    }

    public String getState() {
        return state;
    }

    public float getWinAmount() {
        return Float.parseFloat(amount) * Float.parseFloat(odd);
    }
}
