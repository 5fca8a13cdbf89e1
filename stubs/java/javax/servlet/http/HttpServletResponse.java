// Stand-in for javax.servlet.http.HttpServletResponse (Servlet API): only the HTTP status constant
// the app's code reads (view.QuickStringsBaseActivity compares a response's status with SC_OK).
package javax.servlet.http;

public interface HttpServletResponse {
    int SC_OK = 200;
}
