/*
 * Reconciles statement files dropped into the folders listed in the
 * ReconciliationStatementUploadProperties table. The container calls uploadStatement once a
 * minute. For each properties row, it scans the row's file path, hands matching CSV files to the
 * statement facade or to one of the three car-statement facades, and moves handled files into the
 * row's dump path. startScheduler separately creates a programmatic timer that repeats every two
 * minutes.
 */
package session.statement.utilities;

import com.dortanex.reconcilliation.Issuer;

import entity.statement.ReconciliationStatementUploadProperties;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.Schedule;
import javax.ejb.Stateless;
import javax.ejb.TimerService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import session.statement.facade.CarStatementFacadeLocal;
import session.statement.facade.StatementFacadeLocal;

/**
 * The statement scheduler
 */
@Stateless
public class StatementUploadScheduler implements StatementUploadSchedulerLocal{
    
    /**
     * This field and amexStatement below name the same bean. The first pass uses this one, and the
     * second pass uses amexStatement.
     */
    @EJB(beanName = "AmexStatementFacadeBean")
    StatementFacadeLocal amexStatementFacadeLocal;
    
    @PersistenceContext
    EntityManager entityManager;
    
    @Resource
    TimerService timerService;
    
    @EJB(beanName = "AmexStatementFacadeBean")
    StatementFacadeLocal amexStatement;
    
    @EJB(beanName = "AvisStatementFacadeBean")
    CarStatementFacadeLocal avisStatement;
    
    @EJB(beanName = "ImperialStatementFacadeBean")
    CarStatementFacadeLocal imperialStatement;
    
    @EJB(beanName = "BidvestStatementFacadeBean")
    CarStatementFacadeLocal bidvestStatement;
    
    @Override
    public void startScheduler() {
        // The calendar is lenient, so the hour of 24 set below rolls into the next day. At
        // 15:30:12.345 the first expiry becomes 00:00:00.345 the following day, because
        // milliseconds are never cleared.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeInMillis(System.currentTimeMillis());
        // Run reports every next 00 hours and 00 minutes
        gc.set(Calendar.HOUR_OF_DAY, 24);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        // A timer is created only when this bean has none, so repeated calls do not stack timers,
        // and 120000 ms repeats it every two minutes.
        if (timerService.getTimers().isEmpty())
            timerService.createTimer(gc.getTime(), 120000, null);
    }

    /**
     * A container-driven timer that fires every minute of every hour, separate from the one
     * startScheduler creates.
     */
    @Schedule(minute = "*/1",  hour = "*")
    public void uploadStatement(){
        
        Query findReconciliationUploadPropertiesQry = entityManager.createQuery("SELECT r FROM ReconciliationStatementUploadProperties r");
        // Every properties row is processed on each run, and rows whose file path is not a
        // directory are skipped silently.
        List<ReconciliationStatementUploadProperties> reconciliationProps = findReconciliationUploadPropertiesQry.getResultList();
        for(ReconciliationStatementUploadProperties reconciliationProp : reconciliationProps){
            String sourceDir = reconciliationProp.getFilePath();
            File rootLocation = new File(sourceDir);
            
            if (rootLocation.isDirectory()) {
                File[] listOfFiles = rootLocation.listFiles();
                // A single try covers both passes for this row. The first exception, including one
                // from a null listing, is logged and stops the remaining files of this row, and
                // the loop then moves to the next row.
                try {
                for (File file : listOfFiles) {
                    // The file with this fixed name goes to the statement facade under a fixed
                    // merchant id, not the row's merchant. The break ends the first pass, so
                    // entries listed after it, including car subfolders, wait for a later run.
                    if (file.isFile() && file.getName().trim().equalsIgnoreCase("AmexHotelCarMerchants2.csv")) {
                         logger.info("HotelCardMerchant being uploaded: " + file.getAbsolutePath());
                         amexStatementFacadeLocal.runReconciliation(file, 2664l);
                         break;
                    }else if (file.isDirectory() && (file.getName().equalsIgnoreCase("avis")||file.getName().equalsIgnoreCase("zalvedor")||file.getName().equalsIgnoreCase("bidvest"))){
                        for(File carFile : file.listFiles()){
                            // Only files ending in .csv in any letter case are passed on, with the
                            // merchant id taken from the current row.
                            if(file.getName().equalsIgnoreCase("avis") && carFile.getName().toLowerCase().endsWith(".csv")){
                                 avisStatement.runReconciliation(carFile, reconciliationProp.getMerchant().getMerchant_id());
                                 // Moving the file out of the source folder keeps the next
                                 // minute's run from reconciling it again. If both the rename and
                                 // the move fail, the file stays and is picked up again.
                                 File deleteExistingFile = new File(reconciliationProp.getDumpPath()+"/"+carFile.getName());
                                 boolean isRenamed = carFile.renameTo(deleteExistingFile);
                                 if (!isRenamed) {
                                    Files.move(carFile.toPath(), deleteExistingFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                                 }
                            }else if (file.getName().equalsIgnoreCase("zalvedor") && carFile.getName().toLowerCase().endsWith(".csv")){
                                 imperialStatement.runReconciliation(carFile, reconciliationProp.getMerchant().getMerchant_id());
                                 File deleteExistingFile = new File(reconciliationProp.getDumpPath()+"/"+carFile.getName());
                                 boolean isRenamed = carFile.renameTo(deleteExistingFile);
                                 if (!isRenamed) {
                                    Files.move(carFile.toPath(), deleteExistingFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                                 }
                            }else if (file.getName().equalsIgnoreCase("bidvest") && carFile.getName().toLowerCase().endsWith(".csv")){
                                 bidvestStatement.runReconciliation(carFile, reconciliationProp.getMerchant().getMerchant_id());
                                 File deleteExistingFile = new File(reconciliationProp.getDumpPath()+"/"+carFile.getName());
                                 boolean isRenamed = carFile.renameTo(deleteExistingFile);
                                 if (!isRenamed) {
                                    Files.move(carFile.toPath(), deleteExistingFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                                 }
                             }
                        }
                    }
                }
                // The second pass covers every top-level .csv file, including the fixed-name file
                // if the first pass handled it.
                for (File file : listOfFiles) {
                    if (file.isFile() && file.getName().toLowerCase().endsWith(".csv")) {
                         Long companyId = reconciliationProp.getMerchant().getMerchant_id();
                         Issuer issuer = reconciliationProp.getIssuer();
                         // Files are reconciled here only when the row's issuer is
                         // AMERICAN_EXPRESS_CARD. Files of other issuers are still moved below
                         // without being read.
                         if(0 == issuer.compareTo(Issuer.AMERICAN_EXPRESS_CARD)){
                            amexStatement.runReconciliation(file, companyId);
                         }
                         // The fallback move overwrites any file of the same name already in the
                         // dump folder.
                         File deleteExistingFile = new File(reconciliationProp.getDumpPath()+"/"+file.getName());
                         boolean isRenamed = file.renameTo(deleteExistingFile);
                         if (!isRenamed) {
                            Files.move(file.toPath(), deleteExistingFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                         }
                    }
                 }
                }catch(Exception e){ logger.error(e);} 
             }
         }
        
    }
    
    /**
     * Declared after the methods but initialized with the instance, so it is ready before any
     * method runs.
     */
    private Logger logger = Logger.getLogger(StatementUploadScheduler.class);
}
