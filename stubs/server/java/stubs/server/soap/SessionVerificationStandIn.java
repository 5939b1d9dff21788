/*
 * Stand-in for a client's single sign-on portal and its session verification service (see README,
 * "Stand-ins"): the portal signs a user in and issues a token (ClientSoapServices serves signIn at
 * /sessionverification/sessions); verifyUserSession, the one operation of the program's client
 * interface SessionVerification, answers the user a token was issued for; any other token is an
 * InvalidToken.
 */
package stubs.server.soap;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebService;

import com.dortanex.client.session.verification.ContactChannel;
import com.dortanex.client.session.verification.SystemIdentifier;
import com.dortanex.client.session.verification.UserInformation;
import com.dortanex.client.session.verification.VerifyUserSessionRequest;
import com.dortanex.client.session.verification.VerifyUserSessionResponse;
import com.dortanex.client.session.verification.service.soap.InvalidToken;
import com.dortanex.client.session.verification.service.soap.SessionVerification;

@WebService(serviceName = "SessionVerificationService", portName = "SessionVerificationSOAP",
        targetNamespace = "http://www.dortanex.com/client/session/verification/service/soap",
        endpointInterface = "com.dortanex.client.session.verification.service.soap.SessionVerification")
public class SessionVerificationStandIn implements SessionVerification {

    private final Map<String, UserInformation> sessions = new ConcurrentHashMap<>();

    /** Signs in the user whom the system names by userId, of the organisation, with the e-mail address; answers the session's token. */
    public String signIn(String system, String userId, String organisation, String email) {
        UserInformation user = new UserInformation();
        user.getSystemIdentifier().add(identifier(system, userId));
        user.setOrganisation(identifier(system, organisation));
        ContactChannel mail = new ContactChannel();
        mail.setUrl("mailto:" + email);
        user.getContactChannel().add(mail);
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    private static SystemIdentifier identifier(String system, String id) {
        SystemIdentifier identifier = new SystemIdentifier();
        identifier.setSystem(system);
        identifier.setId(id);
        return identifier;
    }

    @Override
    public VerifyUserSessionResponse verifyUserSession(VerifyUserSessionRequest request) throws InvalidToken {
        UserInformation user = request.getToken() == null ? null : sessions.get(request.getToken());
        if (user == null) {
            throw new InvalidToken("No session has the token " + request.getToken(),
                    new com.dortanex.client.session.verification.service.InvalidToken());
        }
        VerifyUserSessionResponse response = new VerifyUserSessionResponse();
        response.setUserInformation(user);
        return response;
    }
}
