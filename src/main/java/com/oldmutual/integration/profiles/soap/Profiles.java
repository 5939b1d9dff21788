package com.oldmutual.integration.profiles.soap;

import com.oldmutual.integration.profiles.ProfileRequest;
import com.oldmutual.integration.profiles.ProfileResponse;
import java.rmi.RemoteException;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://oldmutual.com/integration/profiles/soap", name = "Profiles")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Profiles {

    @WebMethod(action = "http://oldmutual.com/integration/profiles/soap/getProfile")
    @WebResult(name = "profileResponse", targetNamespace = "http://oldmutual.com/integration/profiles", partName = "profileResponse")
    public ProfileResponse getProfile(
        @WebParam(partName = "profileRequest", name = "profileRequest", targetNamespace = "http://oldmutual.com/integration/profiles")
        ProfileRequest profileRequest
    ) throws RemoteException, UnknownProfile, SystemError;
}
