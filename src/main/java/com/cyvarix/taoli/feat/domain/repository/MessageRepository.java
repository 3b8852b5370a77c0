/*
 * Forwards a verification-code request with the caller's parameter map to the message service from
 * NetworkModule and applies RxSchedulers.apply(); no parameters are added or checked here.
 */
package com.cyvarix.taoli.feat.domain.repository;

import com.cyvarix.taoli.feat.domain.di.NetworkModule;
import com.cyvarix.taoli.feat.domain.entity.VerificationCodeEntity;
import com.cyvarix.taoli.feat.domain.remote.rx.RxSchedulers;
import com.cyvarix.taoli.fx.protocol.TaoliResp;

import io.reactivex.Observable;

import java.util.Map;

public class MessageRepository {
    
    public Observable<TaoliResp<VerificationCodeEntity>> getVerificationCode(Map<String, Object> parameter){
        return NetworkModule.provideMessageServer().getVerificationCode(parameter)
                .compose(RxSchedulers.apply());
    }
}
