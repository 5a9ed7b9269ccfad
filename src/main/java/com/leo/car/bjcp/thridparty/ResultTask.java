/*
 * Runnable base that carries the fee channel and the billing result code for a subclass to act on.
 */
package com.leo.car.bjcp.thridparty;

abstract class ResultTask implements Runnable {
	final ShowActivityFee owner;
	protected int resultCode;
	
    public ResultTask(ShowActivityFee owner, int resultCode) {
    	this.owner = owner;
		this.resultCode = 0;
		
		this.resultCode = resultCode;
	}
}
