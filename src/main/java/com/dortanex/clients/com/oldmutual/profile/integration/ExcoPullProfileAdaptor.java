/*
 * Stateless EJB offered through the local PullProfileAdaptor interface; its only behaviour is
 * handing one fixed address to its superclass constructor.
 */
package com.dortanex.clients.com.oldmutual.profile.integration;

import com.google.gag.annotation.remark.Hack;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(com.dortanex.profile.integration.PullProfileAdaptor.class)
@Hack("Because of the one-to-one relation between organisation and adaptor")
public class ExcoPullProfileAdaptor extends PullProfileAdaptor
{
    public ExcoPullProfileAdaptor()
    {
        super("http://www.client-a.example/board");
    }
}
