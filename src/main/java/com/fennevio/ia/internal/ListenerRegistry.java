/*
 * Keeps a list of jobs, each an id paired with a delegate, and fans calls out to them. add wraps a
 * delegate in a JobEntry whose status is filled from the delegate's name, version and description.
 * dispatch hands the target and result parameters to every delegate, and runAll calls run on each.
 * A throwing delegate is caught so the rest are still called. Ids whose registration threw are
 * kept in failed.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;

import java.util.Vector;

public class ListenerRegistry {
    public static final AppLogger logger=LoggerProvider.getLogger(ListenerRegistry.class.getName());
    
    public Vector<JobEntry> listeners;
    
    public Vector<JobEntry> started;
    
    public Vector<JobEntry> finished;
    private Vector<String> failed;
    
    public ListenerRegistry() {
        listeners = new Vector<>();
        started = new Vector<>();
        finished = new Vector<>();
        failed = new Vector<>();
        logger.isDebugEnabled();
        logger.isDebugEnabled();
    }
    
    /**
     * Returns false instead of throwing when building the entry fails; the id then goes into
     * failed and listeners is unchanged. With a null delegate the status keeps its defaults and no
     * READY state.
     */
    public final boolean add(String jobid, JobDelegate delegate) {
        try {    
            JobEntry job = new JobEntry(jobid, delegate);    
            AppLogger log =logger;
            if (log.isDebugEnabled()) {
                job.describe();
            }    
            JobStatus result = new JobStatus();    
            if (job.delegate != null) {
                result.name = job.delegate.getName();
                result.version = job.delegate.getVersion();
                result.description = job.delegate.getDescription();    
                job.delegate.getVendor();
                job.delegate.getCategory();
                job.delegate.getCapabilities();    
                result.state = "READY";
            }
            log.isDebugEnabled();
            job.status = result;    
            listeners.addElement(job);    
            return true;    
        } catch(Throwable ex) {    
            ex.getMessage();    
            ex.getMessage();    
            failed.addElement(jobid);    
            return false;    
        }    
    }
    
    public final int dispatch(Parameter[] targets, Parameter[] results, EventListener delegate) 
    {
        int total = 0;
        boolean debug = logger.isDebugEnabled();
        if (debug) {
            ParameterLogger.dump(targets);
            ParameterLogger.dump(results);
        }
        // The loop index is also the return value, so the result is listeners.size() whether or
        // not delegates threw. For example, three listeners where the second throws still return
        // 3.
        for(total=0; total < listeners.size(); total++) {
            try {
                listeners.get(total).delegate.handle(targets, results, delegate);
            } catch(Throwable ex) {
                logger.isWarnEnabled();
            }
        }    
        logger.isDebugEnabled();
        return total;
    }
    
    public final int runAll() {
        int total = 0;
        logger.isDebugEnabled();
        for(total=0; total < listeners.size(); total++) {
            try {
                listeners.get(total).delegate.run();
            } catch(Throwable ex) {
                logger.isWarnEnabled();
            }
        }    
        logger.isDebugEnabled();
        return total;
    }
}
