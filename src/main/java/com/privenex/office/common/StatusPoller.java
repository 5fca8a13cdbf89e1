/*
 * Runs the three license steps in order, stops at the first non-success code and reports it to the
 * owner, and closes the owner's progress dialog on either exit.
 */
package com.privenex.office.common;

class StatusPoller implements Runnable {
	final LicenseManager owner;

	StatusPoller(LicenseManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		int res;

		// Stages 0 and 1 load the status, stage 2 registers
		for(int stage = 0; stage < 3; stage++){
			switch(stage){
				case 0:
				case 1:
					res = LicenseManager.loadLicenseStatus(owner, stage);
					break;

				default:
					res = LicenseManager.registerLicense(owner);
					break;
			}
			
			// 10001 means success; failures are reported as message 10002
			if(res != 10001) {
				owner.progressDialog.dismiss();
				owner.sendLicenseMessage(10002, res);
				return;
			}

			// Registration is the last step, so the loop ends without the pause.
			if(stage == 2) {
				break;
			}

			// A 100 ms pause separates steps; an interrupt only prints a trace and the next stage
			// still runs.
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		owner.progressDialog.dismiss();
	}
}
