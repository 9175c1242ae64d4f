// Replacement for the game-analytics SDK's account: it records what the game reports of it.
package com.tendcloud.tenddata;

public class TDGAAccount {
	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	/**
	 * Only logs; the real SDK reports the account to its service.
	 */
	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.record("setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setGameServer(String gameServer) {
		TalkingDataGA.record("account " + accountId + " setGameServer " + gameServer);
	}

	public void setLevel(int level) {
		TalkingDataGA.record("account " + accountId + " setLevel " + level);
	}

	public void setAccountName(String accountName) {
		TalkingDataGA.record("account " + accountId + " setAccountName " + accountName);
	}
}
