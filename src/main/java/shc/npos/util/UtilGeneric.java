package shc.npos.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilGeneric {

    
    //-----------------------------------------------------------------------
    //create a timestamp
    //-----------------------------------------------------------------------    
    public static String createSimpleDateFormatString(String pattern) {
        Date date = new Date();
        // Formats with the default time zone and locale; a new formatter per call is needed
        // because SimpleDateFormat is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat( pattern );
        return formatter.format( date );
    }

    public static Timestamp convertStringToTS(String sTS) throws ParseException
    {
        // Leniency is left on and "S" counts milliseconds, so six fraction digits like "123456"
        // are read as 123456 ms, adding about two minutes rather than a fraction of a second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSSSSS"); 
        Date d = sdf.parse(sTS);
        return new Timestamp(d.getTime());
    }    
    
    public static long getTimeMilli(){
        return System.currentTimeMillis();
    }    
    
    
  //-----------------------------------------------------------------------
  //Convert a full stack trace into a string
  //----------------------------------------------------------------------- 
    public static String stackTraceToString(Exception e){
         StringWriter sw = new StringWriter();
         e.printStackTrace(new PrintWriter(sw));
         return sw.toString();
    }
    
  //----------------------------------------------------------------------- 
  //create a leading fill character string
  //----------------------------------------------------------------------- 
  public static String createLeadingFillCharsString(String value, int length, String fillString) {
     
      int valueLength = value.length();
      int fillCount = length - valueLength;
      
      StringBuffer buffer = new StringBuffer();
      
      for (int index = 0; index < fillCount; index++) {
          buffer.append(fillString);
      }
      
      buffer.append(value);
      
      return buffer.toString();
      
  } 
      

    //-----------------------------------------------------------------------
    //validate the incoming Outlet Key fields
    //-----------------------------------------------------------------------
    public static boolean validateOutletKey(String sStore, String sDiv, String sItem, String sSku, String sPlus4, String sSequence) throws Exception	{
        
        try{
                       
            int iCheckStore = 0;
            int iCheckDiv = 0;
            int iCheckItem = 0;
            int iCheckPlus4 = 0;
            int iCheckSequence = 0;
                            
            // Accepts signs, so "-5" passes; only the value zero is rejected.
            iCheckStore = Integer.parseInt(sStore);
            iCheckDiv = Integer.parseInt(sDiv);
            iCheckItem = Integer.parseInt(sItem);            
            iCheckPlus4 = Integer.parseInt(sPlus4);            
            iCheckSequence = Integer.parseInt(sSequence);  
            
            if (iCheckStore == 0 || iCheckDiv == 0 || iCheckItem == 0 || iCheckPlus4 == 0 || iCheckSequence == 0){
            	return false;
            }
            
            return true;
        }catch(Exception e){
            throw new Exception("Key not valid:  Store = " + sStore 
                                    + " Div = " + sDiv 
                                    + " Item = " + sItem
                                    + " Sku = " + sSku 
                                    + " Plus4 = " + sPlus4
                                    + " Sequence = " + sSequence
                                    + "  Exception:  " + e.toString() );
        }
        
    }//end validateOutletKey
    
    //-----------------------------------------------------------------------
    //validate the incoming Transaction Date
    //-----------------------------------------------------------------------    
    public static void validateDate(String sDate) throws Exception	{
        
        try{
                              
            //strip the separators from the date (yyyy?MM?dd) before the DateFormat check
            String sCheckDate = sDate.substring(0,4) + sDate.substring(5,7) + sDate.substring(8,10); 
            
            //use a DateFormat to validate:  free sanity check by utilizing the java classes
        
            /*
                Create a DateFormat format.

                    G - Era designator (Text)
                    y        Year (Number)
                    M        Month in year (Text & Number)
                    d        Day in month (Number)
                    h        Hour in am/pm (1~12) (Number)
                    H        Hour in day (0~23) (Number)
                    m        Minute in hour (Number)
                    s        Second in minute (Number)
                    S        Millisecond (Number)
                    E        Day in week (Text)
                    D        Day in year (Number)
                    F        Day of week in month (Number)
                    w        Week in year (Number)
                    W        Week in month (Number)
                    a        Am/pm marker (Text)
                    k        Hour in day (1~24) (Number)
                    K        Hour in am/pm (0~11) (Number)
                    z        Time Zone (Text)

                Patterns can be localized.
            */
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            //do not leniently parse the incoming dates
            sdf.setLenient(false);
            sdf.parse(sCheckDate);
        }catch(Exception e){
            throw new Exception("Transaction Date not valid: Transaction Date = " + sDate 
                                    + " Exeption: " + e.toString() );
        }

    }//end validateDate
    
    //-----------------------------------------------------------------------
    //validate the incoming Transaction Time
    //-----------------------------------------------------------------------    
    public static void validateTime(String sTime) throws Exception	{
        
        try{
                                        
            //strip the separators from the time (HH?mm?ss) before the DateFormat check
            String sCheckTime = sTime.substring(0,2) + sTime.substring(3,5) + sTime.substring(6,8); 
            
            //use a DateFormat to validate:  free sanity check by utilizing the java classes
        
            /*
                Create a DateFormat format.

                    G - Era designator (Text)
                    y        Year (Number)
                    M        Month in year (Text & Number)
                    d        Day in month (Number)
                    h        Hour in am/pm (1~12) (Number)
                    H        Hour in day (0~23) (Number)
                    m        Minute in hour (Number)
                    s        Second in minute (Number)
                    S        Millisecond (Number)
                    E        Day in week (Text)
                    D        Day in year (Number)
                    F        Day of week in month (Number)
                    w        Week in year (Number)
                    W        Week in month (Number)
                    a        Am/pm marker (Text)
                    k        Hour in day (1~24) (Number)
                    K        Hour in am/pm (0~11) (Number)
                    z        Time Zone (Text)

                Patterns can be localized.
            */
            SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
            //do not leniently parse the incoming times
            sdf.setLenient(false);
            sdf.parse(sCheckTime);
        }catch(Exception e){
            throw new Exception("Transaction Time not valid: Time = " + sTime 
                                    + " Exception: " + e.toString() );
        }

    }//end validateTime
    
    //-----------------------------------------------------------------------
    //validate the incoming Source
    //-----------------------------------------------------------------------
    public static void validateSource(String sSource) throws Exception	{
        
        try{
                       
            int iCheckSource = 0;

                            
            iCheckSource = Integer.parseInt(sSource);
            
            if (iCheckSource == 0){
             // Thrown inside the try, so it is caught and wrapped by the handler below with the
             // source value added.
             throw new Exception("Source value cannot equal 0");   
            }
            
        }catch(Exception e){
            throw new Exception("Source not valid:  Store = " + sSource 
                                    + " Exception: " + e.toString() );
        }
        
    }//end validateSource    
    
    //-----------------------------------------------------------------------
    //validate the incoming Key fields
    //-----------------------------------------------------------------------
    public static void validateKey(String sStore, String sDiv, String sItem, String sSku) throws Exception	{
        
        try{                      
            int iCheckStore = 0;
            int iCheckDiv = 0;
            int iCheckItem = 0;
     
                            
            iCheckStore = Integer.parseInt(sStore);
            iCheckDiv = Integer.parseInt(sDiv);
            iCheckItem = Integer.parseInt(sItem);                          

            
            if (iCheckStore == 0 || iCheckDiv == 0 || iCheckItem == 0){
                // Also caught and wrapped below; only store, division and item are checked, and
                // sSku appears only in the message.
                throw new Exception("Key values cannot equal 0");
            }
            
        }catch(Exception e){
            throw new Exception("Key not valid:  Store = " + sStore 
                                    + " Div = " + sDiv 
                                    + " Item = " + sItem
                                    + " Sku = " + sSku                                     
                                    + "  Exception:  " + e.toString() );
        }
        
    }//end validateKey    
    
    
   
}
