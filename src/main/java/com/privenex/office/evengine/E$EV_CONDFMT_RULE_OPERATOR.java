/*
 * Conditional-format rule operator codes running without gaps from 256 (invalid) to 268; the
 * operators after invalid are numbered in alphabetical order of their names.
 */
package com.privenex.office.evengine;

public interface E$EV_CONDFMT_RULE_OPERATOR {

	/**
	 * Unlike the 0-7 codes in E$EV_DATA_VALIDATION_OPERATOR, these start at 256, so values from
	 * the two sets cannot be swapped.
	 */
	public static final int eEV_cf_eOp_invalid				= 256;
	public static final int eEV_cf_eOp_beginsWith			= 257;
	public static final int eEV_cf_eOp_between				= 258;
	public static final int eEV_cf_eOp_containsText			= 259;
	public static final int eEV_cf_eOp_endsWith				= 260;
	public static final int eEV_cf_eOp_equal				= 261;
	public static final int eEV_cf_eOp_greaterThan			= 262;
	public static final int eEV_cf_eOp_greaterThanOrEqual	= 263;
	public static final int eEV_cf_eOp_lessThan				= 264;
	public static final int eEV_cf_eOp_lessThanOrEqual		= 265;
	public static final int eEV_cf_eOp_notBetween			= 266;
	public static final int eEV_cf_eOp_notContainsText		= 267;
	public static final int eEV_cf_eOp_notEqual				= 268;
}
