package com.branovex.polarisviewersdk.api;

/**
 * <P>런타임시 보알된 추가 폰트 파일을 획득하고자 하는 서비스 앱은 <br>
 * 본 인터페이스를 구현하고, PolarisViewer 클래스의 setSecureFile()을 호출하여 폰트 파일을 획득할 수 있다.
 */
public interface ISecureFile {
	/**
	 * 보안 파일 전송 준비 시점에 발생하며, 데이터를 읽거나 저장하기에 적합한 상태인지 판단하기 위해 사용한다.<br>
	 * 스트림에 문제가 있을 경우 오류 코드 값을 리턴 한다.
	 * @param mode 요청 모드 READ or SAVE
	 * @param filepath 보안 파일 경로
	 * @return 전송 가능 시 0 이외의 값을 반환하며, 전송 불가 시 오류 코드를 반환한다.
	 */
	int prepareFileTransfer(IFT_MODE mode, String filepath);
	/**
	 * 보안 파일에 배치할 연속 데이터 (byte 배열)를 분할 요청할 때 발생하며, 각각의 데이터는 64K 미만이다.<br>
	 * 에러 시 null을 반환한다.<br>
	 * @param filepath 보안 파일 경로
	 * @return 연속 데이터 byte 배열 리턴
	 */
	byte[] readFileData(String filepath);
	/**
	 * 보안 파일에 배치할 총 데이터 크기를 반환한다.
	 * @param filepath 보안 파일 경로
	 * @return 전체 데이터 크기 반환
	 */
	long length(String filepath);
	/**
	 * 보안 파일로부터 읽은 데이터를 보안 파일로 저장 요청하며, 최대 64K의 데이터 블럭을 기재한다.<br>
	 * @param filepath 보안 파일 경로
	 * @param data 보안 파일로 저장할 데이터
	 * @param endStream 전송 종료 유무
	 */
	void saveFileData(String filepath, byte[] data, boolean endStream);
	/**
	 * 요청 전송 종료 시 발생되는 이벤트로, 전송 모드 구분에 의해 좀 더 섬세한 제어를 가능하게 한다.<br>
	 * @param mode 요청 모드 구분 READ or SAVE
	 * @param filepath 보안 파일 경로
	 */
	void endFileTransfer(IFT_MODE mode, String filepath);
	/**
	 * 파라미터 설정으로 부터 지정한 경로로 부터 해당 파일을 열 수 없었을 경우에 발생되는 오류에 대해 전달한다.
	 * @param filepath 보안 파일 경로
	 */
	void onError(String filepath);
}
