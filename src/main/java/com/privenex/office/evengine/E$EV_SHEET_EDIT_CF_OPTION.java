package com.privenex.office.evengine;

/** Conditional format edit option */
public interface E$EV_SHEET_EDIT_CF_OPTION
{
    /** 새로운 CF Rule을 추가한다 */
    int eEV_eCF_Opt_Add                              = 0x01;
    /** 기존에 존재하던 CF Rule을 대체 한다 */
    int eEV_eCF_Opt_Replace                          = 0x02;
    /** Document 전체 Sheet의 Conditional Format을 삭제한다*/
    int eEV_eCF_Opt_Delete_wholeSheet                = 0x03;
    /** 조건부 서식을 삭제할 Selected Cell을 포함하고 있는 Sheet에 적용된 모든 CF를 삭제한다*/
    int eEV_eCF_Opt_Delete_selectedCell              = 0x04;
    /**  Selected Cell을 포함하고 있는 CF Rule만 삭제한다.*/
    int eEV_eCF_Opt_Delete_selectedRule              = 0x05;
}
